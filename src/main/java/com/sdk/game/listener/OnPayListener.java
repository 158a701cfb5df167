/*
 * Payment result callback: success receives a PayCallbackInfo, failure receives a PayErrorMsg
 * object.
 */
package com.sdk.game.listener;

import com.sdk.game.bean.PayCallbackInfo;
import com.sdk.game.bean.PayErrorMsg;

public interface OnPayListener {
    void paySuccess(PayCallbackInfo callbackInfo);

    void payError(PayErrorMsg msg);
}
