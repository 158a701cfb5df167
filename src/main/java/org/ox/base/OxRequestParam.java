/*
 * Carries one request as an action type, optional text and binary payloads, a timeout and an
 * untyped extra, set field by field and read back by getters. It is Serializable, and Java
 * serialization of an instance fails if extra holds an object that is not Serializable.
 */
package org.ox.base;

import java.io.Serializable;
import java.util.Arrays;

public class OxRequestParam implements Serializable {
    private String actionType;
    private String strData;
    private byte[] binData;
    private int timeout;
    private Object extra;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public void setBinData(byte[] binData) {
        this.binData = binData;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setTimeout(int timeout) {
        // Stored as given with no unit or range check; it stays 0 until set.
        this.timeout = timeout;
    }


    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, or null when no binary data was
        // set.
        return "OxRequestParam{" +
                "actionType='" + actionType + '\'' +
                ", strData='" + strData + '\'' +
                ", binData=" + Arrays.toString(binData) +
                ", timeout=" + timeout +
                ", extra=" + extra +
                '}';
    }

    public String getActionType() {
        return actionType;
    }

    public byte[] getBinData() {
        return binData;
    }

    public Object getExtra() {
        return extra;
    }

    public String getStrData() {
        return strData;
    }

    public int getTimeout() {
        return timeout;
    }
}
