/*
 * Holds a user name and password as plain strings; setters store values unchanged, and nothing
 * here checks or masks the password.
 */
package com.sdk.game.bean;

public class QuickRegBean {
    private String userName;
    private String userPassWord;

    public void setUserPassWord(String userPassWord) {
        this.userPassWord = userPassWord;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassWord() {
        return userPassWord;
    }


}
