/*
 * Holds the logged-in user's id, name, real-user info and phone in plain fields. Each setter
 * stores its argument as given, with no check, so null or empty values pass through to the
 * getters.
 */
package com.sdk.game.bean;

/**
 * 登录成功后交给游戏的用户信息
 */
public class InfoData {
    private String userId;
    private String userName;
    private String realUserInfo;
    private String userPhone;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRealUserInfo(String realUserInfo) {
        this.realUserInfo = realUserInfo;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealUserInfo() {
        return realUserInfo;
    }
}
