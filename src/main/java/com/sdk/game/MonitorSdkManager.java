/*
 * Wraps event reporting through the TurboAgent library behind one lazily created shared instance.
 * init reads debug mode, app id, channel and app name through ParamConfigUtil from the Activity.
 * Only when both channel and app name are non-empty does it build a TurboConfig, start TurboAgent
 * and report activation. The isInitMonitorSdk flag set there gates every reporting method, so
 * calls made before init, or after an init that found missing config, are silently dropped.
 */
package com.sdk.game;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.sdk.game.utils.ParamConfigUtil;

public class MonitorSdkManager {
    /**
     * Stays false until init sees both channel and app name; a later init with missing values sets
     * it back to false and turns reporting off again.
     */
    private boolean isInitMonitorSdk = false;
    private static MonitorSdkManager mMonitorSdkManager;

    private MonitorSdkManager() {
    }

    /**
     * The method is static and synchronized, so concurrent first calls cannot create two
     * instances; every later call returns the same object.
     */
    public static final synchronized MonitorSdkManager getInstance() {
        if (mMonitorSdkManager == null) {
            mMonitorSdkManager = new MonitorSdkManager();
        }
        return mMonitorSdkManager;
    }

    /**
     * The app id is read as an int and not validated; only the two string parameters decide
     * whether the SDK starts.
     */
    public void init(Activity mActivity) {
        boolean debugMode = ParamConfigUtil.getParamBoolean(mActivity, "MONITOR_DEBUG");
        int appid = ParamConfigUtil.getParamInt(mActivity, "MONITOR_APPID");
        String channel = ParamConfigUtil.getParamString(mActivity, "MONITOR_CHANNEL");
        String appName = ParamConfigUtil.getParamString(mActivity, "MONITOR_APPNAME");
        // For example, channel "a" with an empty app name fails this check, so TurboAgent is never
        // initialized and the flag ends up false.
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(channel)) {
            // The flag is set before TurboAgent.init so that the onAppActive call at the end of
            // this branch passes its own gate and reports activation.
            isInitMonitorSdk = true;
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(mActivity)
                    .setAppId(appid + "")
                    .setAppName(appName)
                    .setAppChannel(channel)
                    .setEnableDebug(debugMode) // setEnableDebug 方法的参数设为 true，可以打开 SDK Debug 模式
                    .setOAIDProxy(new OAIDProxy() {
                        @Override
                        public String getOAID() {
                            // Reads the static field each time the SDK asks, so the value returned
                            // is whatever SDKService.deviceId holds at that moment, not at init.
                            return SDKService.deviceId;
                        }
                    })
                    .build());
            // 上报激活
            onAppActive();
        } else {
            // Clearing the flag here also disables reporting if an earlier init had succeeded.
            isInitMonitorSdk = false;
        }
    }

    /**
     * 激活上报接口
     */
    public void onAppActive() {
        // All reporting methods below follow this same pattern: forward to the matching TurboAgent
        // call only after a successful init, otherwise do nothing and report no error.
        if (isInitMonitorSdk) {
            TurboAgent.onAppActive();
        }
    }

    /**
     * 次留上报接口
     */
    public void onNextDayStay() {
        if (isInitMonitorSdk) {
            TurboAgent.onNextDayStay();
        }
    }

    /**
     * 周留上报接口
     */
    public void onWeekStay() {
        if (isInitMonitorSdk) {
            TurboAgent.onWeekStay();
        }
    }

    /**
     * 注册上报接口
     */
    public void onRegister() {
        if (isInitMonitorSdk) {
            TurboAgent.onRegister();
        }
    }

    /**
     * 表单提交上报接口
     */
    public void onFormSubmit() {
        if (isInitMonitorSdk) {
            TurboAgent.onFormSubmit();
        }

    }

    /**
     * 事务完成上报接口
     */
    public void onAffairFinish() {
        if (isInitMonitorSdk) {
            TurboAgent.onAffairFinish();
        }
    }

    /**
     * 信用授权上报接口
     */
    public void onCreditGrant() {
        if (isInitMonitorSdk) {
            TurboAgent.onCreditGrant();
        }
    }

    /*******************************
     * 支付付费行为类上报接口
     *******************************/
    /**
     * 付费，VIP，会员开通上报
     */
    public void onPay(double moneyAmount) {
        if (isInitMonitorSdk) {
            // The amount is passed through unchanged as a double, with no rounding or range check
            // here.
            TurboAgent.onPay(moneyAmount);
        }
    }

    /**
     * 商品信息上报
     */
    public void onGoodsView(double moneyAmount) {
        if (isInitMonitorSdk) {
            TurboAgent.onGoodsView(moneyAmount);
        }
    }

    /**
     * 添加购物车接口上报
     */
    public void onAddShoppingCart(double moneyAmount) {
        if (isInitMonitorSdk) {
            TurboAgent.onAddShoppingCart(moneyAmount);
        }
    }

    /**
     * 订单提交上报
     */
    public void onOrderSubmit(double moneyAmount) {
        if (isInitMonitorSdk) {
            TurboAgent.onOrderSubmit(moneyAmount);
        }
    }

    /**
     * 完成订单上报
     */
    public void onOrderPayed(double moneyAmount) {
        if (isInitMonitorSdk) {
            TurboAgent.onOrderPayed(moneyAmount);
        }
    }

    /*******************************
     * 游戏行为类上报接口
     *******************************/
    /**
     * 游戏创建角色上报
     */
    public void onGameCreateRole(String roleName) {
        if (isInitMonitorSdk) {
            TurboAgent.onGameCreateRole(roleName);
        }
    }

    /**
     * 游戏升级上报
     */
    public void onGameUpgradeRole(int level) {
        if (isInitMonitorSdk) {
            TurboAgent.onGameUpgradeRole(level);
        }
    }

    /**
     * 激励视频播放
     */
    public void onGameWatchRewardVideo() {
        if (isInitMonitorSdk) {
            TurboAgent.onGameWatchRewardVideo();
        }
    }

    /**
     * 游戏消费上报
     */
    public void onGameConsumption(double moneyAmount) {
        if (isInitMonitorSdk) {
            TurboAgent.onGameConsumption(moneyAmount);
        }
    }

    /**
     * Activity-taking variant; pair each call with onPagePause for the same activity.
     */
    public void onPageResume(Activity activity) {
        if (isInitMonitorSdk) {
            TurboAgent.onPageResume(activity);
        }
    }

    public void onPagePause(Activity activity) {
        if (isInitMonitorSdk) {
            TurboAgent.onPagePause(activity);
        }
    }

    /**
     * Overload without an Activity; it forwards to the TurboAgent overload that also takes no
     * arguments.
     */
    public void onPageResume() {
        if (isInitMonitorSdk) {
            TurboAgent.onPageResume();
        }
    }

    public void onPagePause() {
        if (isInitMonitorSdk) {
            TurboAgent.onPagePause();
        }
    }

}
