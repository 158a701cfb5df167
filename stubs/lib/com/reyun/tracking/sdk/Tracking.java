// Stand-in for the Reyun tracking SDK: only logs, sends and keeps nothing.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) { Log.d(TAG, "setDebugMode " + debug); }

    /**
     * Context and appKey are ignored here, whereas the Reyun SDK uses the key to tie the events it
     * reports to the app.
     */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.d(TAG, "init channelId=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) { Log.d(TAG, "register " + accountId); }

    public static void setLoginSuccessBusiness(String accountId) { Log.d(TAG, "login " + accountId); }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.d(TAG, "payment " + transactionId + " " + paymentType + " " + currencyType + " " + amount);
    }

    public static void setEvent(String eventName) { Log.d(TAG, "event " + eventName); }

    public static void setOrder(String orderId, String currencyType, float amount) {
        Log.d(TAG, "order " + orderId + " " + currencyType + " " + amount);
    }

    public static void setAdShow(String adName, String placement, String ecpm) {
        Log.d(TAG, "adShow " + adName + " " + placement + " " + ecpm);
    }

    public static void setAdClick(String adName, String placement) { Log.d(TAG, "adClick " + adName + " " + placement); }

    public static void setAppDuration(long duration) { Log.d(TAG, "appDuration " + duration); }

    public static void setPageDuration(String pageName, long duration) { Log.d(TAG, "pageDuration " + pageName + " " + duration); }

    public static void exitSdk() { Log.d(TAG, "exitSdk"); }
}
