package com.sdk.game.listener;

import com.sdk.game.bean.InfoData;

/**
 * 登录监听事物
 */
public interface OnLoginListener {
    /**
     * 登录成功
     *
     * @param data 登录信息
     */
    void onLoginSuccess(InfoData data);

    /**
     * 登录取消
     */
    void onLoginCancel();

    /**
     * 登录失败
     *
     * @param msg 失败信息
     */
    void onLoginFail(String msg);
}
