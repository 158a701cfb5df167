/*
 * One shared instance routes calls between the game and the channel plugins. init must run first:
 * it loads the settings that every getter and URL builder reads, starts the plugins, then sends
 * the device report on a worker thread. Channel results come in through onResult, onLoginResult,
 * onLogout and onSwitchAccount and go out to the single registered listener; a login is followed
 * by a server check whose token is kept for later signed requests. Lifecycle calls go unchanged to
 * the single registered activity callback; either receiver may be null, and its events are then
 * dropped.
 */
package com.dc.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dc.sdk.analytics.DCDManager;
import com.dc.sdk.analytics.DCDevice;
import com.dc.sdk.base.IActivityCallback;
import com.dc.sdk.base.IDCSDKListener;
import com.dc.sdk.log.Log;
import com.dc.sdk.plugin.DCIdCard;
import com.dc.sdk.plugin.DCPay;
import com.dc.sdk.plugin.DCTrackingIO;
import com.dc.sdk.plugin.DCUser;
import com.dc.sdk.verify.DCProxy;
import com.dc.sdk.verify.DCToken;
import com.sdk.game.utils.ParamConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Core of the channel layer: holds the current activity, the settings of
 * assets/dc_developer_config.properties, the listener, the activity callback and the login token,
 * and passes results on to the listener.
 */
public class DCSDK {

    private static final String TAG = "DCSDK";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DCSDK instance;

    /**
     * Set by init only when it gets an Activity, or by setContext; YGIdCard builds its dialogs on
     * it, so it must be set before any dialog is shown.
     */
    private Activity context;
    /**
     * Null until init runs; getConfig and getConfigInt then return null rather than throw.
     */
    private SDKParams sdkParams;
    private IDCSDKListener listener;
    private IActivityCallback activityCallback;
    /**
     * Replaced only by a successful onAuthResult; YGIdCard reads its user id for the signed fcm
     * requests.
     */
    private DCToken uToken;
    /**
     * Keyed by tipCode; YGIdCard replaces the whole map on the main thread after each successful
     * fetch.
     */
    private Map<String, TipTemplate> tipTemplateMap;
    private UserFcmStatusInfo userFcmStatusInfo;

    /**
     * Extra pay data; when set, DCPay puts it into PayParams.exInfo.
     */
    public String payParams;

    private DCSDK() {
    }

    public static DCSDK getInstance() {
        if (instance == null) {
            instance = new DCSDK();
        }
        return instance;
    }

    /**
     * Loads the settings, sets up the plugins (user, pay, id card, tracking) and reports the
     * device to the DC server off the main thread; pay through a channel needs that report.
     */
    public void init(Context context) {
        if (context instanceof Activity) {
            // the user plugin uses the activity as soon as it is built
            this.context = (Activity) context;
        }
        // A missing or unreadable file gives null here, and an empty map is used instead so the
        // getters answer null rather than throw.
        Map<String, String> configs = ParamConfigUtil.getAssetPropConfig(context, "dc_developer_config.properties");
        sdkParams = new SDKParams(configs == null ? new HashMap<String, String>() : configs);

        // The plugins start only after sdkParams is assigned, so any setting they read through the
        // getters is already loaded.
        DCUser.getInstance().init();
        DCPay.getInstance().init();
        DCIdCard.getInstance().init();
        DCTrackingIO.getInstance().init();

        // Copied into a final local so the anonymous Runnable can capture it.
        final Context deviceContext = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On this worker thread getAppID, getCurrChannel and getSubChannel may be null
                // when a key is unset or not a number, while getCurrSdkId falls back to 0.
                DCDevice device = DCDManager.getInstance().collectDeviceInfo(deviceContext, getCurrSdkId(), getAppID(), getCurrChannel(), getSubChannel());
                // With DC_SERVER_URL unset, getServerURL gives "" and the report goes to the bare
                // path "device/init".
                DCDManager.getInstance().submitDeviceInfo(getServerURL() + "device/init", getAppKey(), device);
            }
        }).start();
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKListener(IDCSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void runOnMainThread(Runnable runnable) {
        // A new Handler each call; the runnable is always queued, never run inline, even when the
        // caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private String getConfig(String key) {
        return sdkParams == null ? null : sdkParams.getString(key);
    }

    private Integer getConfigInt(String key) {
        return sdkParams == null ? null : sdkParams.getInt(key);
    }

    public Integer getAppID() {
        return getConfigInt("DC_APPID");
    }

    public String getAppKey() {
        return getConfig("DC_APPKEY");
    }

    public Integer getCurrChannel() {
        return getConfigInt("DC_CHANNEL");
    }

    public Integer getSubChannel() {
        return getConfigInt("DC_SUBCHANNEL");
    }

    public int getCurrSdkId() {
        Integer sdkId = getConfigInt("DC_SDKID");
        // An unset or non-numeric DC_SDKID gives 0; SDKParams trims first, so " 12 " gives 12.
        return sdkId == null ? 0 : sdkId;
    }

    public Integer getCurrSdkIdToGame() {
        return getConfigInt("DC_SDKID_TO_GAME");
    }

    /**
     * Whether the DC server issues the order ids.
     */
    public boolean isGetOrder() {
        // parseBoolean is true only for "true" in any letter case, so an unset key (null) or "yes"
        // gives false.
        return Boolean.parseBoolean(getConfig("DC_GET_ORDER"));
    }

    private String getServerURL() {
        String url = getConfig("DC_SERVER_URL");
        return url == null ? "" : url;
    }

    public String getAuthURL() {
        // Paths are appended with no separator, so the base must end in a slash: base "api/" gives
        // "api/user/auth", but "api" gives "apiuser/auth".
        return getServerURL() + "user/auth";
    }

    public String getOrderURL() {
        return getServerURL() + "order/create";
    }

    public String getOrderInfoURL() {
        return getServerURL() + "order/info";
    }

    public String getOrderBillPoint() {
        return getServerURL() + "order/billPoint";
    }

    public String getRealNameAuthenticationURL() {
        return getServerURL() + "fcm/realName";
    }

    public String getFcmTipTemplateURL() {
        return getServerURL() + "fcm/tipTemplate";
    }

    public String getUserFcmStatusURL() {
        return getServerURL() + "fcm/status";
    }

    public String getUserActiveDataURL() {
        return getServerURL() + "fcm/activeData";
    }

    public DCToken getUToken() {
        return uToken;
    }

    public void setUToken(DCToken uToken) {
        this.uToken = uToken;
    }

    public Map<String, TipTemplate> getTipTemplateMap() {
        return tipTemplateMap;
    }

    public void setTipTemplateMap(Map<String, TipTemplate> tipTemplateMap) {
        this.tipTemplateMap = tipTemplateMap;
    }

    public UserFcmStatusInfo getUserFcmStatusInfo() {
        return userFcmStatusInfo;
    }

    public void setUserFcmStatusInfo(UserFcmStatusInfo userFcmStatusInfo) {
        this.userFcmStatusInfo = userFcmStatusInfo;
    }

    public void onResult(int code, String msg) {
        // Logs every result, even when no listener is set.
        Log.d(TAG, "onResult code:" + code + " msg:" + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * The channel login succeeded: tells the listener, then checks the user with the DC server
     * off the main thread. The outcome arrives in onAuthResult on the main thread.
     */
    public void onLoginResult(final UserParams params) {
        // The listener hears of the channel login before the server check starts, so no new token
        // exists yet when it is called.
        if (listener != null) {
            listener.onLoginResult(params);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // DCProxy.auth runs on this worker thread; its token is then posted so
                // onAuthResult runs on the main thread.
                final DCToken token = DCProxy.auth(params);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(token);
                    }
                });
            }
        }).start();
    }

    /**
     * A successful token is kept before the listener hears of it.
     */
    public void onAuthResult(DCToken token) {
        // token must not be null, since isSuc is called on it unchecked.
        if (token.isSuc()) {
            // A failed token still reaches the listener but leaves the earlier stored token in
            // place.
            setUToken(token);
        }
        if (listener != null) {
            listener.onAuthResult(token);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onSwitchAccount() {
        if (listener != null) {
            listener.onSwitchAccount();
        }
    }

    /**
     * This and each forwarder below passes the call straight to the activity callback and does
     * nothing when none is set.
     */
    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }
}
