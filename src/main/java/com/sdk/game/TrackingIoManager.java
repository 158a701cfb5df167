/*
 * Wraps the Tracking analytics SDK behind a lazily created singleton that reads its setup from the
 * SDK's init parameters. init() takes the platform-2 entry, parses an app key, a channel id and a
 * debug flag from its JSON, and logs the result. It starts Tracking with the Application context
 * only when the entry is present, its status is not 1, and both ids are non-empty. After that,
 * each event, payment, order, ad and duration method forwards to Tracking only if that start
 * happened, so calls before init or after a skipped init are dropped.
 */
package com.sdk.game;

import android.app.Activity;
import android.text.TextUtils;

import com.reyun.tracking.sdk.Tracking;
import com.sdk.game.bean.InitBean;
import com.sdk.game.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingIoManager {

    private String appkey, channelId;
    private boolean debugMode;
    private String jsonParam;
    /**
     * A value of 1 marks the channel as closed, and init() then skips the SDK.
     */
    private int tfChannelStatus = 0;

    private static TrackingIoManager mTrackingIoManager;
    /**
     * Set only by init() and never cleared, even by exitSdk(). It gates every forwarding method.
     */
    private boolean isInitTracking = false;

    private TrackingIoManager() {
        isInitTracking = false;
    }

    /**
     * The method is synchronized, so concurrent first calls still produce a single instance.
     */
    public static synchronized final TrackingIoManager getInstance() {
        if (mTrackingIoManager == null) {
            mTrackingIoManager = new TrackingIoManager();
        }
        return mTrackingIoManager;
    }

    public void init(Activity mActivity) {
        List<InitBean.OtherSubmitSDK> tfList = SDKService.mInitParam.gettFList();
        for (int i = 0; i < tfList.size(); i++) {
            // There is no break, so the last entry with platform id 2 supplies the config and
            // status. If no entry matches, values left in these fields by an earlier init call
            // remain.
            if(tfList.get(i).getTfPlatformId() == 2){
                jsonParam = tfList.get(i).getTfConfigParam();
                tfChannelStatus = tfList.get(i).getTfChannelStatus();//1关闭
            }
        }
        // Example: an empty config, or any config with status 1, leaves the flag false and returns
        // before parsing.
        if (TextUtils.isEmpty(jsonParam) || tfChannelStatus == 1) {
            isInitTracking = false;
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // A missing TIO_APPKEY throws here, so channelId and debugMode are not read and keep
            // their previous values.
            appkey = jsonObject.getString("TIO_APPKEY");
            channelId = jsonObject.getString("TIO_CHANNELID");
            // The debug flag is read after both ids, so a missing or non-boolean flag still leaves
            // appkey and channelId set. Tracking then starts with debugMode at its prior value,
            // false on the first run.
            debugMode = jsonObject.getBoolean("TIO_DEBUGMODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This log runs even when parsing failed, so it may print null ids.
        LogUtil.d("sdk", "---TrackingIoManager appkey:" + appkey +
                "-----------channelId:" + channelId + "------------debugMode:" + debugMode);
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channelId)) {
            isInitTracking = false;
        } else {
            isInitTracking = true;
            // The debug mode is applied before initialisation, so it takes effect for the start
            // call that follows.
            Tracking.setDebugMode(debugMode);// 设置调试模式
            // Passes the Application rather than the Activity, so the SDK holds an
            // application-wide context.
            Tracking.initWithKeyAndChannelId(mActivity.getApplication(), appkey, "" + channelId);// 初始化SDK
        }
    }

    /**
     * 登录 注册  --------  ---------- ----------
     **/
    public void registerWithAccountID(String userNickName) {
        // Passes the given name as the account id for the registration event.
        if (isInitTracking) {
            Tracking.setRegisterWithAccountID(userNickName);
            LogUtil.d("sdk", "---setRegisterWithAccountID");

        }
    }

    /**
     * Reports a login with the same account id style as registration.
     */
    public void loginSuccessBusiness(String userNickName) {
        if (isInitTracking) {
            Tracking.setLoginSuccessBusiness(userNickName);
            LogUtil.d("sdk", "---loginSuccessBusiness");

        }
    }

    /**
     * 购买--------  ---------- ----------
     **/
    public void payment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        // The amount is a float and is passed through unchanged with its currency type.
        if (isInitTracking) {
            Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);
            LogUtil.d("sdk", "---setPayment");
        }
    }

    /**
     * 事件打点--------  ---------- ----------
     **/
    public void event(String eventName) {
        if (isInitTracking) {
            Tracking.setEvent(eventName);
        }
    }

    /**
     * 订单--------  ---------- ----------
     **/
    public void submitOrder(String orderId, String currencyType, float totalPrice) {
        // Records an order separately from payment; totalPrice is forwarded unchanged.
        if (isInitTracking) {
            Tracking.setOrder(orderId, currencyType, totalPrice);
        }
    }

    /**
     * 广告--------  ---------- ----------
     **/
    public void adShow(String adName, String placement, String eCPM) {
        // eCPM is passed as a String, not as a number.
        if (isInitTracking) {
            Tracking.setAdShow(adName, placement, eCPM);
        }
    }

    public void adClick(String adName, String placement) {
        if (isInitTracking) {
            Tracking.setAdClick(adName, placement);
        }
    }

    /**
     * 停留时长--------  ---------- ----------
     **/
    public void appDuration(long duration) {
        // The duration is forwarded as given; this code does not check its unit.
        if (isInitTracking) {
            Tracking.setAppDuration(duration);
        }
    }

    public void pageDuration(String pageName, long duration) {
        if (isInitTracking) {
            Tracking.setPageDuration(pageName, duration);
        }
    }

    //退出SDK
    public void exitSdk() {
        // Exits Tracking only if it was started. The flag stays true afterwards, so later calls
        // still reach Tracking.
        if (isInitTracking) {
            Tracking.exitSdk();
        }

    }


}
