package com.sdk.game.listener;

/**
 * 初始化监听事物
 */
public interface InitSDKListener {
    /**
     * Logout is reported through the init listener, not through the login listener.
     */
    void onInitSuccess();//初始化成功

    void onInitFail(String msg);//初始化失败

    void onLogout();//注销
}
