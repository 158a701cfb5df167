// Stand-in for the GDT SDK's standard action helpers: only logs.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    /**
     * The arguments are joined with single spaces, a null as "null", and logged under the
     * GDTAction tag, where the GDT helpers would report the action instead.
     */
    private static void log(String action, Object... args) {
        StringBuilder sb = new StringBuilder(action);
        for (Object a : args) {
            sb.append(' ').append(a);
        }
        Log.d(GDTAction.TAG, sb.toString());
    }

    public static void onRegister(String method, boolean success) {
        log("onRegister", method, success);
    }

    public static void onLogin(String method, boolean success) {
        log("onLogin", method, success);
    }

    public static void onBindAccount(String channel, boolean success) {
        log("onBindAccount", channel, success);
    }

    public static void onQuestFinish(String questType, String questName, String questId, int itemId,
                                     String guideLine, boolean success) {
        log("onQuestFinish", questType, questName, questId, itemId, guideLine, success);
    }

    public static void onCreateRole(String roleName) {
        log("onCreateRole", roleName);
    }

    public static void onUpdateLevel(int level) {
        log("onUpdateLevel", level);
    }

    public static void onCheckout(String id, String type, String name, int count, boolean useVoucher,
                                  String mainCurrency, String voucherCurrency, boolean success) {
        log("onCheckout", id, type, name, count, useVoucher, mainCurrency, voucherCurrency, success);
    }

    public static void onPurchase(String id, String type, String name, int count, String mainCurrency,
                                  String voucherCurrency, int value, boolean success) {
        log("onPurchase", id, type, name, count, mainCurrency, voucherCurrency, value, success);
    }

    public static void onAddPaymentChannel(String channel, boolean success) {
        log("onAddPaymentChannel", channel, success);
    }
}
