// Stand-in for the Kwai monitor (ad attribution) SDK: only logs, sends and keeps nothing.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    /**
     * The config is only logged here, and the OAID proxy is asked once, at init; the Kwai SDK
     * starts its reporting from this call.
     */
    public static void init(TurboConfig config) {
        Log.d(TAG, "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.appChannel
                + " debug=" + config.enableDebug + " oaid=" + (config.oaidProxy == null ? null : config.oaidProxy.getOAID()));
    }

    public static void onAppActive() { Log.d(TAG, "onAppActive"); }

    public static void onNextDayStay() { Log.d(TAG, "onNextDayStay"); }

    public static void onWeekStay() { Log.d(TAG, "onWeekStay"); }

    public static void onRegister() { Log.d(TAG, "onRegister"); }

    public static void onFormSubmit() { Log.d(TAG, "onFormSubmit"); }

    public static void onAffairFinish() { Log.d(TAG, "onAffairFinish"); }

    public static void onCreditGrant() { Log.d(TAG, "onCreditGrant"); }

    public static void onPay(double amount) { Log.d(TAG, "onPay " + amount); }

    public static void onGoodsView(double amount) { Log.d(TAG, "onGoodsView " + amount); }

    public static void onAddShoppingCart(double amount) { Log.d(TAG, "onAddShoppingCart " + amount); }

    public static void onOrderSubmit(double amount) { Log.d(TAG, "onOrderSubmit " + amount); }

    public static void onOrderPayed(double amount) { Log.d(TAG, "onOrderPayed " + amount); }

    public static void onGameCreateRole(String role) { Log.d(TAG, "onGameCreateRole " + role); }

    public static void onGameUpgradeRole(int level) { Log.d(TAG, "onGameUpgradeRole " + level); }

    public static void onGameWatchRewardVideo() { Log.d(TAG, "onGameWatchRewardVideo"); }

    public static void onGameConsumption(double amount) { Log.d(TAG, "onGameConsumption " + amount); }

    public static void onPageResume(Activity activity) { Log.d(TAG, "onPageResume " + activity); }

    public static void onPagePause(Activity activity) { Log.d(TAG, "onPagePause " + activity); }

    public static void onPageResume() { Log.d(TAG, "onPageResume"); }

    public static void onPagePause() { Log.d(TAG, "onPagePause"); }
}
