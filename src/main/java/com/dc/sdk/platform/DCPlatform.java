/*
 * Gives a game one singleton entry point for SDK init, login, logout, account center, role data,
 * exit, payment and real-name registration, and sends SDK events back through one DCInitListener
 * on the main thread. initSDK installs an IDCSDKListener on DCSDK, and only that listener holds
 * the game's callback, so the game hears no results until init has run. A login goes from login()
 * to DCUser, then the SDK's onLoginResult or onSwitchAccount, then onAuthResult. There the
 * anti-addiction status from DCIdCard may show dialogs or the ID form before loginSuccess reports
 * the token. pay(), realName and payGetUserFcmStatusInfo pass control between themselves through
 * the same status check before DCPay is called. The login flags, the exit listener and the last
 * PayParams are shared fields that these asynchronous callbacks read later.
 */
package com.dc.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.game.bean.CollectionLoginoutBean;
import com.dc.sdk.DCSDK;
import com.dc.sdk.PayParams;
import com.dc.sdk.TipTemplate;
import com.dc.sdk.UserExtraData;
import com.dc.sdk.UserFcmStatusInfo;
import com.dc.sdk.UserParams;
import com.dc.sdk.base.IDCSDKListener;
import com.dc.sdk.base.IdCardCallBack;
import com.dc.sdk.plugin.DCIdCard;
import com.dc.sdk.plugin.DCPay;
import com.dc.sdk.plugin.DCUser;
import com.dc.sdk.utils.LogUtils;
import com.dc.sdk.utils.ToastUtils;
import com.dc.sdk.verify.DCToken;

import java.util.Map;

/**
 * Each public method sends its work to the main thread through DCSDK.runOnMainThread or calls it
 * directly. Results come back only through the listener built in initSDK, never as return values,
 * except for the two boolean queries at the end.
 */
public class DCPlatform {

    /**
     * Tag for android.util.Log. Each message is also written through LogUtils.
     */
    private static final String TAG = "DCSDK";

    /**
     * Created the first time getInstance is called and kept for the life of the process.
     */
    private static DCPlatform instance;

    /**
     * Private so that callers must share the single instance from getInstance.
     */
    private DCPlatform() {
    }

    /**
     * Set to false by the SDK's onLoginResult(UserParams) and to true by
     * onSwitchAccount(UserParams). Both run before onAuthResult, and loginSuccess reads the flag
     * to choose between callback.onSwitchAccount and callback.onLoginResult(4, ...).
     */
    private boolean isSwitchAccount = false;
    /**
     * Becomes true as soon as authentication succeeds, before the anti-addiction checks finish, so
     * isLoginState can report true while a dialog is still open. It is reset when the user logs
     * out, when logout() runs on a platform that supports it, and when the status request returns
     * an empty reply.
     */
    private boolean isLogin = false;

    /**
     * Lazily creates the instance on the first call, then returns that same object on every later
     * call.
     */
    public static DCPlatform getInstance() {
        Log.d(TAG, "DCPlatform getInstance.");
        if (instance == null) {
            instance = new DCPlatform();
        }
        return instance;
    }

    /**
     * If the callback or the context is null, this only logs and returns, so the callback is never
     * told anything. Otherwise initSDK installs the listener before DCSDK.init, so a result raised
     * while the SDK starts already has somewhere to go. DCSDK.onCreate is then called as well.
     */
    public void init(Activity context, DCInitListener callback) {
        if (callback == null) {
            Log.d(TAG, "DCInitListener must be not null.");
            LogUtils.e("DCInitListener must be not null.");
            return;
        }

        if (context == null) {
            Log.d(TAG, "context must be not null.");
            LogUtils.e("context must be not null.");
            return;
        }
        initSDK(callback);
        DCSDK.getInstance().init(context);
        DCSDK.getInstance().onCreate();
    }

    /**
     * Same null checks and the same order as the Activity overload. This overload never calls
     * DCSDK.onCreate.
     */
    public void init(Context context, DCInitListener callback) {
        if (callback == null) {
            Log.d(TAG, "DCInitListener must be not null.");
            LogUtils.e("DCInitListener must be not null.");
            return;
        }

        if (context == null) {
            Log.d(TAG, "context must be not null.");
            LogUtils.e("context must be not null.");
            return;
        }
        initSDK(callback);
        DCSDK.getInstance().init(context);
    }

    /**
     * If setSDKListener throws, the failure is reported as init code 2 with the exception message.
     * Most listener methods forward on the main thread. The two UserParams callbacks run on the
     * calling thread and only log and set isSwitchAccount.
     */
    public void initSDK(final DCInitListener callback) {
        try {
            DCSDK.getInstance().setSDKListener(new IDCSDKListener() {
                @Override
                public void onResult(final int code, final String msg) {
                    Log.d(TAG, "onResult.code:" + code + ";msg:" + msg);
                    LogUtils.e("DC_SDK", "onResult.code:" + code + ";msg:" + msg);
                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The switch runs on the main thread. Any code not listed falls to
                            // default and is dropped without a callback.
                            switch (code) {
                                // Before init success is reported, the anti-addiction tip
                                // templates are requested. Login and pay later read them from
                                // DCSDK.getTipTemplateMap().
                                case 1:
                                    //初始化成功，拉取防沉迷提示模板
                                    DCIdCard.getInstance().getListFcmTipTemplate();

                                    callback.onInitResult(1, msg);
                                    break;
                                case 2:
                                    callback.onInitResult(2, msg);
                                    break;

                                case 5:
                                    callback.onLoginResult(5, null);
                                    break;
                                case 6:
                                    callback.onLoginResult(6, null);
                                    break;

                                // Code 11 is also raised by this class when payment is refused
                                // because the user has no real-name record, or the notice that
                                // refuses it has no template.
                                case 10:
                                    callback.onPayResult(10, msg);
                                    break;
                                case 11:
                                    callback.onPayResult(11, msg);
                                    break;
                                case 33:
                                    callback.onPayResult(33, msg);
                                    break;

                                case 34:
                                    callback.onPayResult(34, msg);
                                    break;
                                case 35:
                                    callback.onPayResult(35, msg);
                                    break;

                                // This class raises code 36 itself from the "我知道了" button of its
                                // blocking dialogs. Active-duration data is reported with 0 first.
                                // The listener stored by exitSDK then receives onGameExit. If
                                // exitSDK never ran, the init callback's exitSuc is called
                                // instead. The stored listener is never cleared, so every later 36
                                // goes to it.
                                case 36:
                                    //时长记录上报
                                    DCIdCard.getInstance().userCollectUserActiveData(0);
                                    if (mExitCallback == null) {
                                        Log.e(TAG, "DCUser ----exitSuc:执行了");
                                        LogUtils.e("DCUser ----exitSuc:执行了");
                                        callback.exitSuc();
                                    } else {
                                        Log.e(TAG, "DCUser ----onGameExit:执行了");
                                        LogUtils.e("DCUser ----onGameExit:执行了");
                                        mExitCallback.onGameExit();
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }


                @Override
                public void onLogout() {
                    //时长记录上报
                    DCIdCard.getInstance().userCollectUserActiveData(0);
                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            isLogin = false;
                            callback.onLogout();
                        }
                    });

                }

                @Override
                public void onSwitchAccount() {
                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLogout();
                        }
                    });
                }

                @Override
                public void onLoginResult(UserParams data) {
                    Log.d(TAG, "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d(TAG, data.toString());
                    LogUtils.e("SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    LogUtils.e(data.toString());
                    isSwitchAccount = false;
                }

                @Override
                public void onSwitchAccount(UserParams data) {
                    Log.d(TAG, "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d(TAG, data.toString());
                    LogUtils.e("SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    LogUtils.e(data.toString());
                    isSwitchAccount = true;
                }

                @Override
                public void onAuthResult(DCToken authResult) {
                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (authResult.isSuc()) {
                                isLogin = true;
                                DCIdCard.getInstance().getUserFcmStatusInfo(new IdCardCallBack() {
                                    @Override
                                    public void onResult(String message) {
                                        // A non-empty reply only means the fetch succeeded. The
                                        // values themselves are then read from
                                        // DCSDK.getUserFcmStatusInfo and the template map, not
                                        // from the message.
                                        if (!TextUtils.isEmpty(message)) {
                                            final Map<String, TipTemplate> tipTemplateMap = DCSDK.getInstance().getTipTemplateMap();
                                            final UserFcmStatusInfo userFcmStatusInfo = DCSDK.getInstance().getUserFcmStatusInfo();
                                            // When there is no status, the user needs no
                                            // anti-addiction control, or no templates were loaded,
                                            // the final else below reports the login straight
                                            // away.
                                            if (userFcmStatusInfo != null && userFcmStatusInfo.isNeedFcm() && tipTemplateMap != null) {
                                                // Looked up for every controlled user but used only
                                                // in the first-session prompt below, where its text
                                                // is the format string.
                                                final TipTemplate realNameTip = tipTemplateMap.get("SMRZ"); //实名认证
                                                // Called for every controlled user before the status
                                                // branches. Status 2 users who are not limited call
                                                // it a second time just before logging in.
                                                DCIdCard.getInstance().initTimer();
                                                //用户尚未进行过防沉迷实人认证
                                                if (userFcmStatusInfo.getAuthenticationStatus() == 0) {
                                                    //非认证用户，上次累计计时时长0，需提示非认证用户可填写详尽信息资料
                                                    if (userFcmStatusInfo.getUsedDuration() == 0) {
                                                        //时长阈值为-1时不展示防沉迷提示框
                                                        if (userFcmStatusInfo.getDurationThreshold() != -1) {
                                                            // The prompt's third argument is true unless
                                                            // controlAuthentication is 0. The threshold is
                                                            // divided by 60 with integer division and put into
                                                            // the "SMRZ" template, so 3600 gives "60分钟" and 3630
                                                            // also gives "60分钟".
                                                            DCIdCard.getInstance().showAntiAddiction(true, true, userFcmStatusInfo.getControlAuthentication() != 0, String.format(realNameTip.getTipMessage(), DCSDK.getInstance().getUserFcmStatusInfo().getDurationThreshold() / 60 + "分钟"), "立即实名认证", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // A click with a view opens the ID form. A null view
                                                                    // skips the form and reports the login directly.
                                                                    if (v != null) {
                                                                        int controlAuthentication = userFcmStatusInfo.getControlAuthentication();
                                                                        // The first flag is controlAuthentication > 0 and
                                                                        // the second is controlAuthentication != 2. So 0
                                                                        // gives (false, true), 1 gives (true, true) and 2
                                                                        // gives (true, false). Every call to show in this
                                                                        // class uses the same mapping.
                                                                        DCIdCard.getInstance().show(controlAuthentication > 0, controlAuthentication != 2, new IdCardCallBack() {
                                                                            @Override
                                                                            public void onResult(String message) {
                                                                                if (!TextUtils.isEmpty(message)) {
                                                                                    // A non-empty form result is stored on the token
                                                                                    // before the login is reported. The status is then
                                                                                    // refreshed with a null callback, so nothing waits
                                                                                    // for it.
                                                                                    authResult.setRealNameInfo(message);
                                                                                }
                                                                                DCIdCard.getInstance().getUserFcmStatusInfo(null);
                                                                                loginSuccess(authResult, callback);
                                                                            }

                                                                            @Override
                                                                            public void onCancel() {
                                                                                DCSDK.getInstance().onResult(5, "实名认证失败");
                                                                                logout();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        loginSuccess(authResult, callback);
                                                                    }
                                                                }

                                                            });
                                                        } else {
                                                            // A threshold of -1 means no prompt is shown, so the
                                                            // form opens straight away, and cancelling it still
                                                            // reports the login.
                                                            int controlAuthentication = userFcmStatusInfo.getControlAuthentication();
                                                            DCIdCard.getInstance().show(controlAuthentication > 0, controlAuthentication != 2, new IdCardCallBack() {
                                                                @Override
                                                                public void onResult(String message) {

                                                                    if (!TextUtils.isEmpty(message)) {
                                                                        authResult.setRealNameInfo(message);
                                                                    }
                                                                    DCIdCard.getInstance().getUserFcmStatusInfo(null);
                                                                    loginSuccess(authResult, callback);
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                    loginSuccess(authResult, callback);
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        //用户既往有过一次累计计时，但未进行实名认证，需要再次提示非认证用户完善实名信息
                                                        //判定是否处于防沉迷时长内
                                                        if (userFcmStatusInfo.getDurationThreshold() != -1) {
                                                            //处于防沉迷时常内
                                                            if (userFcmStatusInfo.getUsedDuration() > userFcmStatusInfo.getDurationThreshold()) {
                                                                int controlAuthentication = userFcmStatusInfo.getControlAuthentication();
                                                                DCIdCard.getInstance().show(controlAuthentication > 0, controlAuthentication != 2, new IdCardCallBack() {
                                                                    @Override
                                                                    public void onResult(String message) {
                                                                        if (!TextUtils.isEmpty(message)) {
                                                                            authResult.setRealNameInfo(message);
                                                                        }
                                                                        DCIdCard.getInstance().getUserFcmStatusInfo(null);
                                                                        loginSuccess(authResult, callback);
                                                                    }

                                                                    @Override
                                                                    public void onCancel() {
                                                                        loginSuccess(authResult, callback);
                                                                    }
                                                                });
                                                            } else {
                                                                //处于防沉迷时长外，无需弹窗直接进入游戏
                                                                loginSuccess(authResult, callback);
                                                            }
                                                        } else {
                                                            // With a threshold of -1, a user with earlier play
                                                            // time always gets the form, and cancelling it still
                                                            // logs in.
                                                            int controlAuthentication = userFcmStatusInfo.getControlAuthentication();
                                                            DCIdCard.getInstance().show(controlAuthentication > 0, controlAuthentication != 2, new IdCardCallBack() {
                                                                @Override
                                                                public void onResult(String message) {
                                                                    if (!TextUtils.isEmpty(message)) {
                                                                        authResult.setRealNameInfo(message);
                                                                    }
                                                                    DCIdCard.getInstance().getUserFcmStatusInfo(null);
                                                                    loginSuccess(authResult, callback);
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                    loginSuccess(authResult, callback);
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else if (userFcmStatusInfo.getAuthenticationStatus() == 2) {
                                                    if (userFcmStatusInfo != null && userFcmStatusInfo.isLimitInAuthentication()) {
                                                        DCSDK.getInstance().runOnMainThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                final TipTemplate tipTemplate = DCSDK.getInstance().getTipTemplateMap().get("RZZXZ");
                                                                if (tipTemplate != null) {
                                                                    // The only button reports active duration, raises
                                                                    // code 36 so the game's exit handling runs, and
                                                                    // finishes the activity held by DCSDK.
                                                                    DCIdCard.getInstance().showAntiAddiction(true, false, tipTemplate.getTipMessage(), "我知道了", new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            //时长记录上报
                                                                            DCIdCard.getInstance().userCollectUserActiveData(0);
                                                                            DCSDK.getInstance().onResult(36, "退出游戏");
                                                                            DCSDK.getInstance().getContext().finish();

                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // A status 2 user who is not limited logs in
                                                        // normally.
                                                        DCIdCard.getInstance().initTimer();
                                                        loginSuccess(authResult, callback);
                                                    }
                                                } else {
                                                    // Any authentication status other than 0 or 2 logs
                                                    // in with no prompt.
                                                    loginSuccess(authResult, callback);
                                                }
                                            } else {
                                                loginSuccess(authResult, callback);
                                            }
                                        } else {
                                            // An empty reply means the status request failed. The
                                            // login flag is cleared and code 5 is raised through
                                            // DCSDK.onResult, the same code the listener's case 5
                                            // passes to the game as a login failure with a null
                                            // token.
                                            isLogin = false;
                                            DCSDK.getInstance().onResult(5, "防沉迷信息获取接口请求失败");
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        // If the status request is cancelled, the login is
                                        // reported without any anti-addiction checks.
                                        loginSuccess(authResult, callback);
                                    }
                                });
                            } else {
                                // A failed token triggers logout(), which does nothing if the user
                                // plugin does not support "logout".
                                logout();
                                Log.e(TAG, "switch account auth failed.");
                                LogUtils.e("switch account auth failed.");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            callback.onInitResult(2, e.getMessage());
            Log.e(TAG, "init failed.", e);
            LogUtils.e("init failed." + e);
            e.printStackTrace();
        }
    }

    /**
     * The last step of every successful login path. Code 4 marks a normal login. A switched
     * account goes through onSwitchAccount instead, based on the flag set earlier by the SDK.
     */
    private void loginSuccess(DCToken authResult, DCInitListener callback) {
        if (isSwitchAccount) {
            callback.onSwitchAccount(authResult);
        } else {
            callback.onLoginResult(4, authResult);
        }
    }

    /**
     * A null activity is ignored with no callback. Otherwise the activity is stored on DCSDK,
     * where the later dialogs and the finish() calls in this class get it, and DCUser.login runs
     * on the main thread.
     */
    public void login(final Activity context) {
        Log.e(TAG, "dachen login----context:"+context);
        LogUtils.e( "dachen login----context:"+context);
        if (context != null) {
            DCSDK.getInstance().setContext(context);
            DCSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DCUser.getInstance().login();
                }
            });
        }
    }

    /**
     * The flag is cleared only when the platform supports "logout". Otherwise the call does
     * nothing and isLogin keeps its value.
     */
    public void logout() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DCUser.getInstance().isSupport("logout")) {
                    isLogin = false;
                    DCUser.getInstance().logout();
                }
            }
        });

    }

    /**
     * Opens the account center only where the user plugin supports "showAccountCenter". Otherwise
     * the call does nothing.
     */
    public void showAccountCenter() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DCUser.getInstance().isSupport("showAccountCenter")) {
                    DCUser.getInstance().showAccountCenter();
                }
            }
        });
    }

    /**
     * Passes role and session data to the user plugin on the main thread, with no support check.
     */
    public void submitExtraData(final UserExtraData data) {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DCUser.getInstance().submitExtraData(data);
            }
        });
    }

    /**
     * Set by exitSDK and read by the listener's case 36 to decide who receives the exit.
     */
    private DCExitListener mExitCallback;

    /**
     * The callback is stored before anything else, so the listener's case 36 routes the exit to
     * it. If the platform has no "exit", onGameExit is called directly, and a null callback is
     * then ignored.
     */
    public void exitSDK(final DCExitListener callback) {
        mExitCallback = callback;
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DCUser.getInstance().isSupport("exit")) {
                    Log.e(TAG, "DCUser ----exit:执行了");
                    LogUtils.e("DCUser ----exit:执行了");
                    DCUser.getInstance().exit();
                } else {
                    if (callback != null) {
                        callback.onGameExit();
                    }
                }
            }
        });

    }
    /**
     * The most recent payment request. realName and payGetUserFcmStatusInfo use it after their
     * asynchronous replies, so a newer pay() call replaces the order they will submit.
     */
    private PayParams data;

    /**
     * A null activity returns without any payment result. The status is fetched fresh for every
     * payment. An empty reply or a cancelled request pays without any checks.
     */
    public void pay(Activity context, final PayParams data) {
        this.data = data;
        if (context != null) {
            DCSDK.getInstance().setContext(context);
            DCIdCard.getInstance().getUserFcmStatusInfo(new IdCardCallBack() {
                @Override
                public void onResult(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        UserFcmStatusInfo userFcmStatusInfo = DCSDK.getInstance().getUserFcmStatusInfo();
                        int authenticationStatus = userFcmStatusInfo.getAuthenticationStatus();
                        // Users who need no anti-addiction control pay straight away, whatever
                        // their authentication status.
                        if (!userFcmStatusInfo.isNeedFcm()) {
                            DCPay.getInstance().pay(data);
                        } else {
                            //0 未进行防沉迷实人认证
                            if (authenticationStatus == 0) {
                                //如果强制认证
                                int controlAuthentication = userFcmStatusInfo.getControlAuthentication();
                                if (controlAuthentication > 0) {
                                    realName(DCSDK.getInstance().getUserFcmStatusInfo().getControlAuthentication());
                                } else {
                                    ToastUtils.show("未实名认证导致支付失败，请联系客服~");
                                    DCSDK.getInstance().onResult(11, "未实名认证导致支付失败，请联系客服~");
                                }
                            } else if (authenticationStatus == 2){
                                if (userFcmStatusInfo != null && userFcmStatusInfo.isLimitInAuthentication()) {
                                    //防沉迷游戏内实名认证中
                                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Map<String, TipTemplate> tipTemplateMap = DCSDK.getInstance().getTipTemplateMap();
                                            final TipTemplate tipTemplate = tipTemplateMap == null ? null : tipTemplateMap.get("RZZXZ");
                                            if (tipTemplate != null) {
                                                DCIdCard.getInstance().showAntiAddiction(true, false, tipTemplate.getTipMessage(), "我知道了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //时长记录上报
                                                        DCIdCard.getInstance().userCollectUserActiveData(0);
                                                        DCSDK.getInstance().onResult(36, "退出游戏");
                                                        DCSDK.getInstance().getContext().finish();

                                                    }
                                                });
                                            } else {
                                                // When the "RZZXZ" template is missing, the limited
                                                // user gets payment code 11 instead of the blocking
                                                // dialog.
                                                DCSDK.getInstance().onResult(11, "实名认证审核中，暂时无法支付");
                                            }
                                        }
                                    });
                                }else if (userFcmStatusInfo.isLtMinimumAge()) {
                                    // The button ends the game via code 36. Without the "DYXXZF"
                                    // template the payment fails with code 11.
                                    Map<String, TipTemplate> tipTemplateMap = DCSDK.getInstance().getTipTemplateMap();
                                    TipTemplate tipTemplate = tipTemplateMap == null ? null : tipTemplateMap.get("DYXXZF");
                                    if (tipTemplate != null) {
                                        DCIdCard.getInstance().showAntiAddiction(true, false, tipTemplate.getTipMessage(), "我知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //时长记录上报
                                                DCIdCard.getInstance().userCollectUserActiveData(0);
                                                DCSDK.getInstance().onResult(36, "退出游戏");
                                                DCSDK.getInstance().getContext().finish();

                                            }
                                        });
                                    } else {
                                        DCSDK.getInstance().onResult(11, "未成年人不能充值付费");
                                    }
                                } else {
                                    // A status 2 user who is neither limited nor under the minimum
                                    // age pays.
                                    DCPay.getInstance().pay(data);
                                }
                            }else {
                                // Status 1, or any status other than 0 or 2, pays with no further
                                // check.
                                DCPay.getInstance().pay(data);
                            }
                        }

                    } else {
                        DCPay.getInstance().pay(data);
                    }
                }

                @Override
                public void onCancel() {
                    DCPay.getInstance().pay(data);
                }
            });

        }
    }

    /**
     * A non-empty form result, or a cancel, re-checks the status before paying. An empty result
     * pays at once with the stored order. If the re-check still finds status 0 with
     * controlAuthentication above 0, this method runs again and the form opens again.
     */
    private void realName(int controlAuthentication) {
        DCIdCard.getInstance().show(controlAuthentication > 0, controlAuthentication != 2, new IdCardCallBack() {
            @Override
            public void onResult(String message) {
                if (!TextUtils.isEmpty(message)) {
                    payGetUserFcmStatusInfo();
                } else {
                    DCPay.getInstance().pay(data);
                }
            }

            @Override
            public void onCancel() {
                payGetUserFcmStatusInfo();
            }
        });
    }

    private void payGetUserFcmStatusInfo() {
        // Unlike pay(), this skips the isNeedFcm check for status 0 and 1. An empty response fails
        // with code 11 instead of paying, and a status other than 0, 1 or 2 does nothing.
        DCIdCard.getInstance().getUserFcmStatusInfo(new IdCardCallBack() {
            @Override
            public void onResult(String s) {
                // An empty reply here fails the payment, unlike pay(), where an empty reply pays.
                if (!TextUtils.isEmpty(s)) {
                    int authenticationStatus = DCSDK.getInstance().getUserFcmStatusInfo().getAuthenticationStatus();
                    // Same rule as in pay(): forced verification opens the form again, and
                    // otherwise the payment fails with code 11.
                    if (authenticationStatus == 0) {
                        //如果强制认证
                        int controlAuthentication = DCSDK.getInstance().getUserFcmStatusInfo().getControlAuthentication();
                        if (controlAuthentication > 0) {
                            realName(DCSDK.getInstance().getUserFcmStatusInfo().getControlAuthentication());
                        } else {
                            ToastUtils.show("未实名认证导致支付失败，请联系客服~");
                            DCSDK.getInstance().onResult(11, "未实名认证导致支付失败，请联系客服~");
                        }
                    } else if (authenticationStatus == 2){
                        // The status is read again here because the branch needs the limited and
                        // minimum-age flags, not just the status number.
                        UserFcmStatusInfo userFcmStatusInfo = DCSDK.getInstance().getUserFcmStatusInfo();
                        if (userFcmStatusInfo != null && userFcmStatusInfo.isLimitInAuthentication()) {
                            //防沉迷游戏内实名认证中
                            DCSDK.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    final Map<String, TipTemplate> tipTemplateMap = DCSDK.getInstance().getTipTemplateMap();
                                    final TipTemplate tipTemplate = tipTemplateMap == null ? null : tipTemplateMap.get("RZZXZ");
                                    if (tipTemplate != null) {
                                        DCIdCard.getInstance().showAntiAddiction(true, false, tipTemplate.getTipMessage(), "我知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //时长记录上报
                                                DCIdCard.getInstance().userCollectUserActiveData(0);
                                                DCSDK.getInstance().onResult(36, "退出游戏");
                                                DCSDK.getInstance().getContext().finish();

                                            }
                                        });
                                    } else {
                                        DCSDK.getInstance().onResult(11, "实名认证审核中，暂时无法支付");
                                    }
                                }
                            });
                        } else {
                            // pay() holds status 2 to the isNeedFcm and minimum-age checks.
                            pay(DCSDK.getInstance().getContext(), data);
                        }
                    }else if (authenticationStatus == 1) {
                        // Status 1 pays directly from this re-check.
                        DCPay.getInstance().pay(data);
                    }

                } else {
                    // The toast and code 11 use the same message as the unverified case in pay().
                    ToastUtils.show("未实名认证导致支付失败，请联系客服~");
                    DCSDK.getInstance().onResult(11, "未实名认证导致支付失败，请联系客服~");
                }
            }

            @Override
            public void onCancel() {
                // A cancelled status re-check pays with the stored order.
                DCPay.getInstance().pay(data);
            }
        });
    }

    /**
     * Opens the real-name registration only where the user plugin supports it. Otherwise the call
     * does nothing.
     */
    public void realNameRegister() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DCUser.getInstance().isSupport("realNameRegister")) {
                    DCUser.getInstance().realNameRegister();
                }
            }
        });

    }

    /**
     * Passes the bean to the user plugin on the main thread, only where "collectionLoginout" is
     * supported.
     */
    public void collectionLoginout(final CollectionLoginoutBean collectionLoginoutBean) {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DCUser.getInstance().isSupport("collectionLoginout")) {
                    DCUser.getInstance().collectionLoginout(collectionLoginoutBean);
                }
            }
        });
    }

    /**
     * Returns the flag kept by onAuthResult, onLogout and logout(). It can be true while an
     * anti-addiction prompt is still blocking the login report.
     */
    public boolean isLoginState() {
        return isLogin;
    }

    /**
     * Tells whether the user plugin supports "realNameRegister". It says nothing about whether the
     * current user has completed verification.
     */
    public boolean isRealName() {
        return DCUser.getInstance().isSupport("realNameRegister");
    }
}
