/*
 * Implements IPay by handing each payment to the shared Rx_YGSDK and answering true for any method
 * name.
 */
package com.dc.sdk;

import android.app.Activity;

public class YGPay implements IPay {
    public YGPay(Activity context) {
    }

    @Override
    public void pay(final PayParams data) {
        // Forwards to Rx_YGSDK.getInstance(), not to YGSDK.
        Rx_YGSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
