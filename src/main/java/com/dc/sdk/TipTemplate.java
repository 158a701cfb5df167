/*
 * Holds a tip code and a message as two strings, set and read through plain accessors, both null
 * until set.
 */
package com.dc.sdk;

public class TipTemplate {
    private String tipCode;
    private String tipMessage;

    public void setTipCode(String tipCode) {
        this.tipCode = tipCode;
    }

    public void setTipMessage(String tipMessage) {

        this.tipMessage = tipMessage;
    }

    public String getTipCode() {

        return tipCode;
    }

    public String getTipMessage() {

        return tipMessage;
    }
}
