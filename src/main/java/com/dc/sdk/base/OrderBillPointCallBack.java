/*
 * Takes a single string through onOrderBillPoint; implementers decide how to handle it.
 */
package com.dc.sdk.base;

public interface OrderBillPointCallBack {
    void onOrderBillPoint(String data);
}
