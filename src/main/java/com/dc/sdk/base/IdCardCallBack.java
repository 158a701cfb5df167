/*
 * Receives either a result string through onResult or a cancel signal through onCancel.
 */
package com.dc.sdk.base;

public interface IdCardCallBack {
    void onResult(String data);

    void onCancel();
}
