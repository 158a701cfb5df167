/*
 * Holds an auth result: user id, name, sign, extra info, real-name info and a success flag. Only
 * the two-argument constructor or setSuc sets the flag. realNameInfo has a setter but no getter,
 * so only toString reads it.
 */
package com.dc.sdk.verify;

/**
 * Result of the DC auth. A token built with no arguments is a failed one.
 */
public class DCToken {
    /**
     * False by default, so a token is a failure until setSuc(true) or the two-argument
     * constructor.
     */
    private boolean suc;
    private String userID;
    private String userName;
    private String sign;
    private String exInfo;
    private String realNameInfo;

    public DCToken() {
    }

    /**
     * A token made from a user id and sign is a successful one.
     */
    public DCToken(String userID, String sign) {
        this.userID = userID;
        this.sign = sign;
        this.suc = true;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setRealNameInfo(String realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    @Override
    public String toString() {
        // Lists every field, the sign included.
        return "DCToken{suc=" + suc + ", userID=" + userID + ", userName=" + userName + ", sign=" + sign
                + ", exInfo=" + exInfo + ", realNameInfo=" + realNameInfo + "}";
    }
}
