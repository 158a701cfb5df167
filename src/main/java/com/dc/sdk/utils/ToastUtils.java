/*
 * Shows a short toast with the given text, posted through DCSDK.runOnMainThread so it can be
 * called from any thread; the context is fetched from DCSDK when the runnable runs.
 */
package com.dc.sdk.utils;

import android.widget.Toast;

import com.dc.sdk.DCSDK;

public class ToastUtils {

    public static void show(final String msg) {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DCSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
