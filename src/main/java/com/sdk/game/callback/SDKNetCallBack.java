/*
 * Receives an SDK network request's parsed result or its failure string.
 */
package com.sdk.game.callback;

import com.sdk.game.bean.JsonResult;

/**
 * sdk 网络请求的回调
 */
public interface SDKNetCallBack {
    <T> void onSuccess(JsonResult<T> obj);
    void onFail(String jsonResult);

}
