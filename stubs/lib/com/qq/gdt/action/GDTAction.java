// Stand-in for the GDT user-action reporting SDK: only logs, sends and keeps nothing.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        Log.d(TAG, "init " + userActionSetId + " channel=" + channel);
    }

    public static void logAction(String actionType) {
        Log.d(TAG, "logAction " + actionType);
    }

    public static void setUserUniqueId(String userUniqueId) {
        Log.d(TAG, "setUserUniqueId " + userUniqueId);
    }
}
