/*
 * Forwards app and game events (launch, user id, registration, login, account binding, quests,
 * role creation, level-up, checkout, purchase, payment channel) to the GDTAction reporting library
 * through one lazily created shared instance. init reads an integer id, a string key and a channel
 * number from app configuration, and starts the library only when the id is non-zero and the key
 * is non-empty. The isInitGDTAction flag it sets gates every reporting method, so a call made
 * before init, or after an init that found no config, does nothing.
 */
package com.sdk.game;

import android.app.Application;
import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;

/**
 * 功能描述: 上报数据
 */

public class GDTActionSDKManager {
    /**
     * The one shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static GDTActionSDKManager mGDTActionManager;
    /**
     * Written only by init: false until init finds both id and key, and set back to false if a
     * later init finds either missing.
     */
    private boolean isInitGDTAction = false;

    /**
     * 广点通 appId 的值
     */
    private int gdtId = 0;
    /**
     * 广点通的key值
     */
    private String gdtKey;
    /**
     * 广点通 的渠道号
     */
    private int gdtChannelId;

    private GDTActionSDKManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each see null and build separate
     * instances with separate init flags.
     */
    public static final synchronized GDTActionSDKManager getInstance() {
        if (mGDTActionManager == null) {
            mGDTActionManager = new GDTActionSDKManager();
        }
        return mGDTActionManager;
    }

    /**
     * 初始化广点通sdk，参数值从配置中动态获取
     *
     * @param application
     */
    public void init(Application application) {
        // An id of 0 counts as not configured; the int is later turned into text with gdtId + ""
        // for GDTAction.init.
        gdtId = ParamConfigUtil.getParamInt(application, "GDT_ID");
        gdtKey = ParamConfigUtil.getParamString(application, "GDT_KEY");
        gdtChannelId = ParamConfigUtil.getLogicChannel(application);
        // The key is never logged in clear: the log shows "empty" or "***" depending only on
        // whether it has text.
        LogUtil.d("sdk", "---GDTActionSDKManager gdtId:" + gdtId + "-----------gdtKey:"
                + (TextUtils.isEmpty(gdtKey) ? "empty" : "***")
                + "------------gdtChannelId:" + gdtChannelId);
        // Example: GDT_ID 0, or GDT_KEY null or "", leaves the flag false and GDTAction.init
        // uncalled, so every later report is skipped.
        if (gdtId != 0 && !TextUtils.isEmpty(gdtKey)) {
            this.isInitGDTAction = true;
            GDTAction.init(application, gdtId + "", gdtKey, gdtChannelId + "");
        } else {
            this.isInitGDTAction = false;
        }
    }

    /**
     * Reports the fixed action type "START_APP", with no parameters.
     */
    public void logAction() {
        if (isInitGDTAction) {
            GDTAction.logAction("START_APP");
            LogUtil.d("sdk", "---ActionType.START_APP");
        }
    }

    public void setUserUniqueId(String userUniqueId) {
        if (isInitGDTAction) {
            GDTAction.setUserUniqueId(userUniqueId);
            LogUtil.d("sdk", "GDTAction---setUserUniqueId");
        }
    }

    public void onRegister(String oldId, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onRegister(oldId, success);
            LogUtil.d("sdk", "---onRegister");
        }
    }

    public void onLogin(String oldId, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onLogin(oldId, success);
        }
    }

    public void onBindAccount(String oldId, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onBindAccount(oldId, success);
        }
    }

    public void onQuestFinish(String
                                      questType, String questName, String questID, int itemID, String guideLine,
                              boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onQuestFinish(questType, questName, questID, itemID, guideLine, success);
        }
    }

    public void onCreateRole(String roleName) {
        if (isInitGDTAction) {
            ActionUtils.onCreateRole(roleName);
        }
    }

    public void onUpdateLevel(int newLevel) {
        if (isInitGDTAction) {
            ActionUtils.onUpdateLevel(newLevel);
        }
    }

    public void onCheckout(String oid, String otype, String oname, int ocount, boolean
            useVoucher, String mainCurrency,
                           String voucherCurrency, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onCheckout(oid, otype, oname, ocount, useVoucher, mainCurrency,
                    voucherCurrency, success);
        }
    }

    public void onPurchase(String oid, String otype, String oname, int ocount, String mainCurrency,
                           String voucherCurrency, int value, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onPurchase(oid, otype, oname, ocount, mainCurrency, voucherCurrency,
                    value, success);
        }
    }

    public void onAddPaymentChannel(String paymentChannel, boolean success) {
        if (isInitGDTAction) {
            ActionUtils.onAddPaymentChannel(paymentChannel, success);
        }
    }
}
