// Stand-in for the MSA device-id SDK. No id service exists here: the OAID is a random id made once
// per install and kept in the app's SharedPreferences.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** Result comes later through the listener ("接口异步"). */
    private static final int RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences("mdid_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        final String oaid = id;
        if (isLogOn) {
            Log.d("MdidSdkHelper", "oaid " + oaid);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }
                });
            }
        });
        return RESULT_DELAY;
    }
}
