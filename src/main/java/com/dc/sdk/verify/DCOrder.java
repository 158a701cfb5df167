package com.dc.sdk.verify;

/**
 * Order answer of the DC server: the order id, or the order JSON on the YiXin path.
 */
public class DCOrder {
    private String order;

    public DCOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
