/*
 * A lazily created, synchronized singleton. init reads an app id, a channel and a debug flag from
 * ParamConfigUtil, and is ready only when both strings are non-empty. Each event method formats
 * its arguments into one line for log, which writes it through LogUtil only when ready. Events
 * sent before init, or without both settings, are dropped.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;

/**
 * 巨量引擎(JL_*)上报. No such SDK is in the project, so each event goes to the log once init has
 * found an app id and channel.
 */
public class RangersAppLogManager {
    private static RangersAppLogManager mRangersAppLogManager;
    /**
     * False until init finds both the app id and the channel; log checks it on every event.
     */
    private boolean isInitAppLog = false;

    private RangersAppLogManager() {
    }

    public static final synchronized RangersAppLogManager getInstance() {
        if (mRangersAppLogManager == null) {
            mRangersAppLogManager = new RangersAppLogManager();
        }
        return mRangersAppLogManager;
    }

    public void init(Context context) {
        String appId = ParamConfigUtil.getParamString(context, ParamConfigUtil.jlAppId);
        String channel = ParamConfigUtil.getParamString(context, ParamConfigUtil.jlChannleId);
        // debug is only written into the init log line; it changes nothing else.
        boolean debug = ParamConfigUtil.getParamBoolean(context, ParamConfigUtil.jlDebug);
        isInitAppLog = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channel);
        LogUtil.d("sdk", "---RangersAppLogManager appId:" + appId + "---channel:" + channel
                + "---debug:" + debug + "---init:" + isInitAppLog);
    }

    /**
     * Every public event passes through here, so this flag is the only gate.
     */
    private void log(String event) {
        if (isInitAppLog) {
            LogUtil.d("sdk", "RangersAppLog---" + event);
        }
    }

    /**
     * Only the activity's simple class name is recorded.
     */
    public void onResume(Activity activity) {
        log("onResume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        log("onPause " + activity.getClass().getSimpleName());
    }

    public void setUserUniqueID(String userId) {
        log("setUserUniqueID " + userId);
    }

    public void onEventRegister(String method) {
        log("register method:" + method);
    }

    /**
     * The success flag is recorded as given, so failed logins are logged too.
     */
    public void onEventLogin(String method, boolean success) {
        log("login method:" + method + " success:" + success);
    }

    public void onEventCreateGameRole(String roleId) {
        log("createGameRole roleId:" + roleId);
    }

    public void onEventUpdateLevel(int level) {
        log("updateLevel level:" + level);
    }

    public void onEventAccessPaymentChannel(String paymentChannel) {
        log("accessPaymentChannel:" + paymentChannel);
    }

    /**
     * Arguments are joined with commas in declaration order, e.g. "checkOut
     * gift,Pack,7,1,true,gems,CNY,true,600".
     */
    public void onEventCheckOut(String contentType, String contentName, String contentId, int contentNumber,
                                boolean isVirtualCurrency, String virtualCurrency, String currency,
                                boolean success, int currencyAmount) {
        log("checkOut " + contentType + "," + contentName + "," + contentId + "," + contentNumber + ","
                + isVirtualCurrency + "," + virtualCurrency + "," + currency + "," + success + "," + currencyAmount);
    }

    /**
     * Same comma-joined form but with a payment channel and no virtual-currency pair, e.g.
     * "purchase gift,Pack,7,1,card,CNY,true,600".
     */
    public void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                String paymentChannel, String currency, boolean success, int currencyAmount) {
        log("purchase " + contentType + "," + contentName + "," + contentId + "," + contentNumber + ","
                + paymentChannel + "," + currency + "," + success + "," + currencyAmount);
    }
}
