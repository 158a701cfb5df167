/*
 * Six callbacks: a code-and-message result, logout, account switch both bare and with UserParams,
 * login data and the auth token.
 */
package com.dc.sdk.base;

import com.dc.sdk.UserParams;
import com.dc.sdk.verify.DCToken;

/**
 * Receives every result DCSDK raises.
 */
public interface IDCSDKListener {
    void onResult(int code, String msg);

    void onLogout();

    void onSwitchAccount();

    void onLoginResult(UserParams data);

    void onSwitchAccount(UserParams data);

    void onAuthResult(DCToken authResult);
}
