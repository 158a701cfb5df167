package com.dc.sdk.platform;

import com.dc.sdk.verify.DCToken;

/**
 * The game's callback for init, login, logout, exit, pay and account switch results.
 */
public interface DCInitListener {
    void onInitResult(int status, String msg);

    void onLoginResult(int status, DCToken data);

    void onLogout();

    void exitSuc();

    void onPayResult(int status, String msg);

    void onSwitchAccount(DCToken data);
}
