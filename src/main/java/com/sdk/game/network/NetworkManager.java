/*
 * Wraps every HTTP call the game SDK makes to its backend: initialization, login and registration,
 * account and phone management, orders and payment polling, gifts, coupons, notices and telemetry
 * uploads. Each public method builds or signs a request, runs it through the Retrofit client from
 * RetrofitFactory on the io scheduler, and delivers the result on the Android main thread. Most
 * methods hand the JsonResult to an SDKNetCallBack, with code 200 treated as success. Responses
 * for init and login are also written into static fields on SDKService, which later calls read, so
 * init must succeed before login. Payment confirmation polls the server on a per-order scheduled
 * executor, stopped by orderShutdown.
 */
package com.sdk.game.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sdk.game.BaiDuActionSDKManager;
import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.MonitorSdkManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TalkingDataSdkManager;
import com.sdk.game.TrackingIoManager;
import com.sdk.game.bean.CardInfoBean;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.CollectionLoginoutBean;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.FloatAndKingKongInfoBean;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.GamePayRecordParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.MLUserExtraData;
import com.sdk.game.bean.MlStartLogBean;
import com.sdk.game.bean.OnKeyLoginParams;
import com.sdk.game.bean.PayCallbackInfo;
import com.sdk.game.bean.PayErrorMsg;
import com.sdk.game.bean.QuickRegBean;
import com.sdk.game.bean.TrackingEventBean;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.TrumpetRequestParam;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.UserGameDataRequest;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.MoneyEvent;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.Md5Util;
import com.sdk.game.utils.PermissionUtil;
import com.sdk.game.utils.RxTimerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance is shared through getInstance, but every piece of state (context, order maps,
 * throttle time) is static, so all callers see the same values. Requests never block the caller;
 * results arrive later on the main thread.
 */
public class NetworkManager {

    /**
     * Singleton created lazily by getInstance and never cleared.
     */
    static NetworkManager mNetworkManager = null;
    /**
     * Context handed to the API client factory on each request; replaced by every getInstance
     * call, so the most recent caller's context is the one used.
     */
    static Context mContext;
    /**
     * Maps an order id to the single-thread scheduled executor that polls that order's status; an
     * entry exists only from getOrderStatus until orderShutdown removes it.
     */
    private static HashMap<String, ScheduledThreadPoolExecutor> orderMap = new HashMap<>();
    /**
     * Counts the polling rounds per order id, starting at 1 in getOrderStatus and raised by
     * OrderStatusTask before each poll; removed together with the orderMap entry.
     */
    private static HashMap<String, Integer> orderMapNumber = new HashMap<>();

    /**
     * Stores the given context before the null check, so even calls that return the existing
     * instance swap the context used by later requests.
     */
    public static NetworkManager getInstance(Context activity) {
        mContext = activity;
        if (mNetworkManager == null) {
            synchronized (NetworkManager.class) {
                // The instance is created inside the lock, but the null check that led here sits
                // outside it.
                mNetworkManager = new NetworkManager();
            }
        }
        return mNetworkManager;
    }

    /**
     * Initialization that only updates SDKService state and logs failures; no listener is told of
     * the outcome.
     */
    public void initAllData() {
        // Fills in a device id when none is set yet, so the init request and later calls that read
        // SDKService.deviceId have a value.
        if (TextUtils.isEmpty(SDKService.deviceId)) {
            SDKService.deviceId = PermissionUtil.getUniquePsuedoID();
        }
        // The init request is keyed by product, channel, OS type, device model and device id;
        // productId and channelId are turned into strings by concatenation.
        RetrofitFactory.getInstance().getApiClient(mContext).getInit(
                SDKService.productId + "",
                SDKService.channelId + "",
                SDKService.osType,
                SDKService.deviceModel,
                SDKService.deviceId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<InitBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("sdk", "======onError======：" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<InitBean> jsonResult) {
                        // Only code 200 stores the init data; any other code is logged and leaves
                        // isSDKInit and mInitParam as they were.
                        if (jsonResult.getCode() == 200) {
                            InitBean dParam = jsonResult.getData();
                            SDKService.mInitParam = dParam;
                            SDKService.isSDKInit = true;
                            // The main color is overwritten only when the server sends a non-empty
                            // one, so a locally set default survives a response without a brand
                            // color.
                            if (dParam.getCompanyBrandBean() != null && !TextUtils.isEmpty(dParam.getCompanyBrandBean().getSdkMainColor())) {
                                SDKService.mainColor = dParam.getCompanyBrandBean().getSdkMainColor();
                            }
                            LogUtil.d("sdk", "======onNext======：");
                        } else {
                            LogUtil.d("sdk", "======onNext======：" + jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Initialization that reports to a listener. Unlike the no-argument version, it does not
     * generate a device id, so SDKService.deviceId must already be set or it is sent as it stands.
     */
    public void initAllData(InitSDKListener initLis, View.OnClickListener onClickListener) {
        RetrofitFactory.getInstance().getApiClient(mContext).getInit(
                SDKService.productId + "",
                SDKService.channelId + "",
                SDKService.osType,
                SDKService.deviceModel,
                SDKService.deviceId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<InitBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a transport error the analytics manager is still initialized before
                        // the listener hears of the failure, so that logging works even when init
                        // fails.
                        LogUtil.d("sdk", "======onError======：" + throwable.getMessage());
                        RangersAppLogManager.getInstance().init(mContext);
                        initLis.onInitFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<InitBean> jsonResult) {
                        // A 200 response stores the init data and then narrows which login options
                        // are shown.
                        if (jsonResult.getCode() == 200) {
                            InitBean dParam = jsonResult.getData();
                            SDKService.mInitParam = dParam;
                            List<InitBean.LoginTypeBean> mLoginTypeBeans =
                                    SDKService.mInitParam.getLoginChannelList();
                            // Only the login channel with id 1 is checked: if its settings report
                            // one-key login as 0, the one-key option is hidden. This loop can only
                            // set the flag to false, never to true.
                            for (InitBean.LoginTypeBean loginTypeBean : mLoginTypeBeans) {
                                if (loginTypeBean.getId() == 1) {
                                    if (loginTypeBean.getLoginSettingInfo().getIsOpenOneKeyLogin() == 0) {
                                        SDKService.isShowOnekeyLogin = false;
                                    }
                                }
                            }
                            // One-key login is also hidden when the configuration it needs is
                            // missing or has no app id, whatever the channel list said.
                            if (SDKService.mInitParam.getWlwxMyApplicationConfig() == null
                                    || TextUtils.isEmpty(SDKService.mInitParam.getWlwxMyApplicationConfig().getAppId())) {
                                SDKService.isShowOnekeyLogin = false;
                            }
                            SDKService.isSDKInit = true;
                            if (dParam.getCompanyBrandBean() != null && !TextUtils.isEmpty(dParam.getCompanyBrandBean().getSdkMainColor())) {
                                SDKService.mainColor = dParam.getCompanyBrandBean().getSdkMainColor();
                            }
                            LogUtil.d("sdk", "======onNext======：");
                            // The click listener runs with a null view before onInitSuccess, so
                            // any work it does is finished before the listener's success callback
                            // fires.
                            onClickListener.onClick(null);
                            initLis.onInitSuccess();
                        } else {
                            LogUtil.d("sdk", "======onNext======：" + jsonResult.getMessage());
                            // A non-200 code takes the same path as a transport error: analytics
                            // init, then onInitFail with the server message.
                            RangersAppLogManager.getInstance().init(mContext);
                            initLis.onInitFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests a verification code. Success is decided by JsonResult.isSuccess rather than the
     * code == 200 check used elsewhere in this class.
     */
    public void getCode(CodeRequestBean requestBean, SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getCode(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.isSuccess()) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Time of the last accepted onUser call, in milliseconds since the epoch; shared by all
     * callers because it is static.
     */
    private static long lastTime = 0;

    /**
     * Logs in or registers. Needs a finished init, because the company id comes from
     * SDKService.mInitParam's brand bean. Calls are throttled: one arriving within 1000 ms of the
     * last accepted call returns at once without calling back.
     */
    public void onUser(final UserRequestBean requestBean, final SDKNetCallBack sdkNetCallBack) {
        // Throttle check: with lastTime at 10 000 ms, a call at 10 800 ms is dropped and one at 11
        // 001 ms is accepted and resets lastTime. The time updates only on accepted calls, so
        // repeated taps do not extend the window.
        if (System.currentTimeMillis() - lastTime > 1000) {
            LogUtil.d("sdk", "login-------------------------------------111");
            lastTime = System.currentTimeMillis();
        } else {
            return;
        }
        // Both the product id and the company id go on the request before signing, so the
        // signature covers them.
        requestBean.setMlProductId(SDKService.xwId);
        requestBean.setCompanyId(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        // Handle type 3 picks the registration endpoint; the type is reset to 0 before the sign is
        // computed, so the server receives and verifies 0, not 3.
        if (requestBean.getHandleType() == 3) {
            requestBean.setHandleType(0);
            // 快速注册
            requestBean.setSign(Md5Util.md5Sign(requestBean));
            RetrofitFactory.getInstance().getApiClient(mContext)
                    .onUserReg(requestBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonResult<UserInfoBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            sdkNetCallBack.onFail(throwable.getMessage());
                        }

                        @Override
                        public void onNext(JsonResult<UserInfoBean> jsonResult) {
                            // A successful registration is treated as a login: the returned user
                            // becomes the current SDK user before the callback runs.
                            if (jsonResult.getCode() == 200) {
                                UserInfoBean mUserInfoBean = jsonResult.getData();
                                SDKService.mUserInfoBean = mUserInfoBean;
                                SDKService.isSDKInit = true;
                                sdkNetCallBack.onSuccess(jsonResult);
                            } else {
                                sdkNetCallBack.onFail(jsonResult.getMessage());
                            }
                        }
                    });
        } else {
            // Every handle type other than 3 is signed unchanged and sent to the login endpoint.
            requestBean.setSign(Md5Util.md5Sign(requestBean));
            RetrofitFactory.getInstance().getApiClient(mContext)
                    .onUser(requestBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonResult<UserInfoBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            sdkNetCallBack.onFail(throwable.getMessage());
                        }

                        @Override
                        public void onNext(JsonResult<UserInfoBean> jsonResult) {
                            // Same handling as the registration branch: store the user, mark the
                            // SDK initialized, then notify the caller.
                            if (jsonResult.getCode() == 200) {
                                UserInfoBean mUserInfoBean = jsonResult.getData();
                                SDKService.mUserInfoBean = mUserInfoBean;
                                SDKService.isSDKInit = true;
                                sdkNetCallBack.onSuccess(jsonResult);
                            } else {
                                sdkNetCallBack.onFail(jsonResult.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * One-key phone login. The request is sent unsigned, and a 200 response replaces the current
     * SDK user exactly as onUser does.
     */
    public void oneKeyLoginByPhone(OnKeyLoginParams requestBean, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext)
                .oneKeyLoginByPhone(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<UserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<UserInfoBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            UserInfoBean mUserInfoBean = jsonResult.getData();
                            SDKService.mUserInfoBean = mUserInfoBean;
                            SDKService.isSDKInit = true;
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server for quick-registration data for the company from the init response, so init
     * must have succeeded first. The result is only passed to the callback; nothing is stored.
     */
    public void onQuickReg(final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getQuickReg(SDKService.mInitParam.getCompanyBrandBean().getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<QuickRegBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<QuickRegBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the sub-user request as given and passes the returned TrumpetBean result to the
     * callback without storing it.
     */
    public void onSubUser(TrumpetRequestParam tParam, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext)
                .onSubUser(tParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<TrumpetBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<TrumpetBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the sub-user edit request from the three values (user, sub-user id and new name)
     * rather than taking a ready-made parameter object.
     */
    public void onAlterUser(int userId, int id, String subName, final SDKNetCallBack sdkNetCallBack) {
        TrumpetRequestParam tParam = new TrumpetRequestParam();
        tParam.setUserId(userId);
        tParam.setId(id);
        tParam.setSubName(subName);
        RetrofitFactory.getInstance().getApiClient(mContext).onAlterUser(tParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Reloads the sub-user list for a user; the result goes to the callback and
     * SDKService.mUserInfoBean is not updated here.
     */
    public void onRefreshUser(String userId, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).onRefreshUser(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<UserInfoBean.SubUserResponseBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<UserInfoBean.SubUserResponseBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Password recovery; the request is sent as the caller built it, with no sign added here.
     */
    public void onFindPwd(final UserRequestBean requestBean, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext)
                .onFindPwd(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Switches the user's default sub-user on the server; callers that cache the default id must
     * refresh it themselves.
     */
    public void changeDefaultId(String userId, String subUserId, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).changeDefaultId(userId, subUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Binds a phone number to the account. Product id is set and then the sign computed, in that
     * order, so the sign covers the product id.
     */
    public void onBindPhone(UserRequestBean userphoneRequest, final SDKNetCallBack sdkNetCallBack) {
        userphoneRequest.setProductId(SDKService.productId);
        userphoneRequest.setSign(Md5Util.md5Sign(userphoneRequest));
        RetrofitFactory.getInstance().getApiClient(mContext).onBindPhone(userphoneRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the user and phone pair for a server-side check; success or failure follows the usual
     * code == 200 rule.
     */
    public void checkUserAndPhone(UserRequestBean userphoneRequest, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).checkUserAndPhone(userphoneRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Changes the bound phone. Unlike onBindPhone, no product id or sign is added here, so the
     * caller's request goes out unchanged.
     */
    public void changeBindPhone(UserRequestBean userphoneRequest, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).changeBindPhone(userphoneRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Password update with the caller's request sent unchanged; code 200 means success.
     */
    public void updatePwd(UserRequestBean requestBean, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).updatePwd(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Identity-card verification. Every server response, whatever its code, goes to onSuccess;
     * only transport errors reach onFail.
     */
    public void idCardAuth(final UserRequestBean requestBean, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).idCardAuth(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        // The caller must inspect jsonResult's code itself, since a rejected
                        // verification also arrives here.
                        sdkNetCallBack.onSuccess(jsonResult);

                    }
                });
    }

    /**
     * Reloads the current user's details and checks the response sign before trusting them.
     */
    public void refreshUserInfo(String userId, final SDKNetCallBack sdkNetCallBack) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("productId", SDKService.productId + "");
        // The request sign is the link string built from userId and productId with the app key
        // appended, then MD5-hashed on the next call; only these two fields are covered, not
        // channelId.
        String sign = Md5Util.createLinkString(hashMap, true, false) + SDKService.appKey;
        LogUtil.d("OkHttp", sign);
        // channelId is sent with the request but is not part of the signed string above.
        RetrofitFactory.getInstance().getApiClient(mContext).refreshUserInfo(userId, SDKService.productId, SDKService.channelId, Md5Util.md5(sign))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<UserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<UserInfoBean> jsonResult) {
                        // Only 200 responses are checked and stored; other codes go to onFail with
                        // the server message.
                        if (jsonResult.getCode() == 200) {
                            UserInfoBean userInfoBean = jsonResult.getData();
                            // 安全验证
                            String sign = Md5Util.resultMd5Sign(userInfoBean, "&DC=" + userInfoBean.getUserId());
                            // A missing or mismatched sign logs the user out and returns without
                            // calling the callback either way, so the caller hears nothing for
                            // that request.
                            if (TextUtils.isEmpty(userInfoBean.getSign()) || !sign.equals(userInfoBean.getSign())) {
                                SDKManager.getInstance().logout();
                                return;
                            }
                            SDKService.mUserInfoBean = userInfoBean;
                            // Persists the user row, updating the existing one whose userId
                            // matches or inserting it if none does.
                            userInfoBean.saveOrUpdate("userId =?", userInfoBean.getUserId() + "");
                            // Posts the new coin balance on the EventBus before the callback, so
                            // subscribers that show the balance update even if the caller ignores
                            // the result.
                            EventBus.getDefault().post(new MoneyEvent(userInfoBean.getUserCoin()));
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates an order. The whole parameter object is signed first, so every field must be set by
     * the caller before this call.
     */
    public void orderCreate(GamePayParam payParam, final SDKNetCallBack sdkNetCallBack) {
        payParam.setSign(Md5Util.md5Sign(payParam));
        RetrofitFactory.getInstance().getApiClient(mContext).orderCreate(payParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<String> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches paged payment records; the fields of recordParam are passed one by one in the order
     * the API method declares them.
     */
    public void getOrderList(GamePayRecordParam recordParam, final SDKNetCallBack sdkNetCallBack) {
        RetrofitFactory.getInstance().getApiClient(mContext).getOrderList(recordParam.getLimit(), recordParam.getOffset()
                , recordParam.getProductId(), recordParam.getChannelId(), recordParam.getBeginTime()
                , recordParam.getEndTime(), recordParam.getUserId(), "", recordParam.getPayType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<List<ConsumeRecordBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<List<ConsumeRecordBean>> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Starts polling the status of one order. An order id already being polled is ignored, so
     * calling twice for the same order never starts a second executor.
     */
    public void getOrderStatus(GamePayParam charge_money) {
        if (!orderMap.containsKey(charge_money.getOrderId())) {
            // Each order gets its own one-thread scheduled pool, so orders are polled
            // independently and one can be stopped without touching the others.
            ScheduledThreadPoolExecutor buzzerTimer = RxTimerUtil.getInstance().newScheduledThreadPool(1);
            // Sets the round counter to 1 before the task is scheduled, so OrderStatusTask never
            // reads a missing count on its first run.
            orderMapNumber.put(charge_money.getOrderId(), 1);
            orderMap.put(charge_money.getOrderId(), buzzerTimer);
            // First run after 5 s, then every 3 s. With the limit in OrderStatusTask, polls go out
            // at about 5 s, 8 s and 11 s, and the run at about 14 s stops the executor unless a
            // response ended it earlier.
            buzzerTimer.scheduleAtFixedRate(new OrderStatusTask(charge_money), 5000, 3000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Periodic task for one order: counts rounds and either sends one status request or shuts the
     * order's executor down. It runs on the order's executor thread, while responses are handled
     * on the main thread.
     */
    private class OrderStatusTask implements Runnable {

        GamePayParam charge_money;

        public OrderStatusTask(GamePayParam charge_money) {
            super();
            this.charge_money = charge_money;
        }

        @Override
        public void run() {
            // 要执行的任务
            LogUtil.d("sdk", "执行了----------" + "第 " + String.valueOf(orderMapNumber.get(charge_money.getOrderId())) + " 次执行任务,count=" + "订单id:" + charge_money.getOrderId());
            // Reads the round count set by getOrderStatus; unboxing assumes the order's entry is
            // still in orderMapNumber.
            int number = orderMapNumber.get(charge_money.getOrderId());
            // Trace of the counter: 1 becomes 2 and polls, 2 becomes 3 and polls, 3 becomes 4 and
            // polls, and at 4 the check is true and polling stops. So at most three status
            // requests go out per order.
            if (number > 3) {
                orderShutdown(charge_money);
            } else {
                // The count is raised and stored before the request is sent, so the number logged
                // by later handlers is one higher than the rounds already finished.
                number++;
                orderMapNumber.put(charge_money.getOrderId(), number);
                orderHttpStatus(charge_money);
            }
        }
    }

    /**
     * One status request for an order. Transport errors and non-200 codes are only logged, so the
     * executor keeps polling until its round limit.
     */
    private void orderHttpStatus(GamePayParam charge_money) {
        RetrofitFactory.getInstance().getApiClient(mContext).getOrderStatus(charge_money.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("sdk", throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        // The message is read before the code check so both success and error
                        // branches can pass it on.
                        String msg = jsonResult.getMessage();
                        if (jsonResult.getCode() == 200) {
                            // The order status arrives in an untyped Object field and is cast to
                            // Double; intValue turns, say, 2.0 into case 2.
                            Double status = (Double) jsonResult.getData();
                            // Statuses -5, 1, 2 and 3 count as paid; -4 to -1 as failed. Any other
                            // value, such as 0, falls to default and leaves polling running for
                            // the next round.
                            switch (status.intValue()) {
                                case -5:
                                case 1:
                                case 2:
                                case 3:
                                    orderStatusSuccess(msg, charge_money);
                                    break;
                                // A failed status tells the pay listener (if one is set) with code
                                // -1, the server message or a fixed fallback, and the amount, then
                                // stops polling for that order.
                                case -4:
                                case -3:
                                case -2:
                                case -1:
                                    PayErrorMsg msg_e = new PayErrorMsg();
                                    msg_e.code = -1;
                                    msg_e.msg = TextUtils.isEmpty(msg) ? "请求下单失败了" : msg;
                                    msg_e.money = charge_money.getAmount();
                                    if (SDKManager.mOnPayListener != null) {
                                        SDKManager.mOnPayListener.payError(msg_e);
                                    }
                                    orderShutdown(charge_money);
                                    break;
                                // Unlisted statuses do nothing here, so the order is polled again
                                // until the counter limit shuts it down.
                                default:
                                    break;
                            }
                        } else {
                            LogUtil.d("sdk", jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Handles a confirmed payment: notify the game's pay listener, report the purchase to each
     * analytics SDK, then stop polling.
     */
    private void orderStatusSuccess(String msg, GamePayParam charge_money) {
        LogUtil.d("sdk", "执行了----支付成功------" + "第 " + String.valueOf(orderMapNumber.get(charge_money.getOrderId())) + " 次执行任务,count=" + "订单id:" + charge_money.getOrderId());
        PayCallbackInfo payCallbackInfo = new PayCallbackInfo();
        // Uses the server message, or the same fixed fallback text as the failure path when the
        // message is empty.
        payCallbackInfo.setMsg(TextUtils.isEmpty(msg) ? "请求下单失败了" : msg);
        payCallbackInfo.setMoney(charge_money.getAmount());
        if (SDKManager.mOnPayListener != null) {
            SDKManager.mOnPayListener.paySuccess(payCallbackInfo);
        }

        String payTypeName;
        // Pay channel 1 picks the first label; every other channel id gets the second. The label
        // is passed to the analytics calls below.
        if (charge_money.getPayChannelId() == 1) {
            payTypeName = "支付宝支付";
        } else {
            payTypeName = "微信支付";
        }
        // The amount is divided by 100.0f as a float, so 1999 becomes 19.99; some calls below
        // divide by plain 100 and the GDT call gets the raw amount, so each SDK receives the unit
        // its call here gives it.
        TrackingIoManager.getInstance().payment(charge_money.getOrderId(), payTypeName, "CNY", charge_money.getAmount() / 100.0f);
        MonitorSdkManager.getInstance().onPay(charge_money.getAmount() / 100);
        TalkingDataSdkManager.getInstance().onChargeSuccess(charge_money.getOrderId());
        // Reports one unit of the goods with a success flag of true, under the product id turned
        // into a string.
        RangersAppLogManager.getInstance().onEventPurchase("goods", charge_money.getGoodsName(),
                charge_money.getProductId() + "", 1, payTypeName, "￥",
                true, charge_money.getAmount() / 100);
        GDTActionSDKManager.getInstance().onPurchase("goods", charge_money.getGoodsName(),
                charge_money.getProductId() + "", 1, payTypeName, "CNY", charge_money.getAmount(), true);
        BaiDuActionSDKManager.getInstance().purchaseAction(charge_money.getAmount());
        // Stops polling last, after every listener and analytics call has run, so those calls
        // still see the order's entries in the maps.
        orderShutdown(charge_money);
    }

    /**
     * Stops an order's executor and drops its map entries. An order no longer in orderMap is
     * skipped, so calling this twice for one order is harmless.
     */
    private void orderShutdown(GamePayParam charge_money) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = orderMap.get(charge_money.getOrderId());
        if (scheduledThreadPoolExecutor != null) {
            LogUtil.d("sdk", "执行了----支付成功------" + "第 " + String.valueOf(orderMapNumber.get(charge_money.getOrderId())) + " 次执行任务,count=" + "订单id:" + charge_money.getOrderId());
            // shutdown lets a run already in progress finish but no new periodic run is scheduled
            // for this order.
            scheduledThreadPoolExecutor.shutdown();
            if (orderMap.containsKey(charge_money.getOrderId())) {
                orderMap.remove(charge_money.getOrderId());
            }
            if (orderMapNumber.containsKey(charge_money.getOrderId())) {
                orderMapNumber.remove(charge_money.getOrderId());
            }
        }
    }


    // 角色数据上报
    public void submitUserInfo(UserExtraData userExtraData) {

        // Builds the role-data upload for the game. The device and channel fields are set before
        // the logged-in check, so without a user that work is dropped.
        UserGameDataRequest gameDataRequest = new UserGameDataRequest();
        gameDataRequest.setProductId(SDKService.productId);
        gameDataRequest.setChannelId(SDKService.channelId);
        gameDataRequest.setDeviceId(SDKService.deviceId);
        gameDataRequest.setWzChannelId(SDKService.wzChannelId);
        // Integer.parseInt throws NumberFormatException if osType is not numeric, and nothing here
        // catches it.
        gameDataRequest.setOsType(Integer.parseInt(SDKService.osType));
        gameDataRequest.setMlChannelId(SDKService.xwId);
        gameDataRequest.setOsType(Integer.parseInt(SDKService.osType));
        // With no logged-in user the upload is skipped with no log and no callback.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        // The sub-user's default id is read from the user's sub-user response, so that response
        // must be present on the stored user.
        gameDataRequest.setSubUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
        gameDataRequest.setUserId(SDKService.mUserInfoBean.getUserId());
        gameDataRequest.setUserName(SDKService.mUserInfoBean.getUserName());
        gameDataRequest.setGameCoin(userExtraData.getGameCoins());
        gameDataRequest.setOpType(userExtraData.getDataType());
        gameDataRequest.setPartyId(userExtraData.getPartyID());
        gameDataRequest.setPartyMasterId(userExtraData.getPartyMasterID());
        gameDataRequest.setPartyMasterName(userExtraData.getPartyMasterName());
        gameDataRequest.setPartyName(userExtraData.getPartyName());
        gameDataRequest.setPayAmount(userExtraData.getPayAmount());
        gameDataRequest.setPower(userExtraData.getPower());
        gameDataRequest.setProfessionId(userExtraData.getProfessionID());
        gameDataRequest.setProfessionName(userExtraData.getProfessionName());
        gameDataRequest.setRoleGender(userExtraData.getRoleGender());
        gameDataRequest.setRoleId(userExtraData.getRoleID());
        // Role level arrives as a string; a non-numeric or null value, such as "abc", is sent as
        // -1 instead of failing the upload, while "12" becomes 12.
        try {
            gameDataRequest.setRoleLevel(Integer.parseInt(userExtraData.getRoleLevel()));
        } catch (Exception exception) {
            gameDataRequest.setRoleLevel(-1);
        }
        gameDataRequest.setRoleName(userExtraData.getRoleName());
        gameDataRequest.setServerId(userExtraData.getServerID() + "");
        gameDataRequest.setServerName(userExtraData.getServerName());
        // VIP level follows the same rule: numeric text is parsed, anything else is sent as -1.
        try {
            gameDataRequest.setVipLevel(Integer.parseInt(userExtraData.getVip()));
        } catch (Exception exception) {
            gameDataRequest.setVipLevel(-1);
        }
        // Signed after every field is set, with the extra suffix passed to md5Sign, so the sign
        // covers the whole request.
        gameDataRequest.setSign(Md5Util.md5Sign(gameDataRequest, "&key="));
        RetrofitFactory.getInstance().getApiClient(mContext)
                .submitUserInfo(gameDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("DCSDK", throwable.toString());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        // Role-data results are only logged; callers are never told whether the
                        // upload worked.
                        LogUtil.d("DCSDK", jsonResult.getMessage());
                    }
                });
    }

    // 启动日志上报
    public void dcMlStartLog() {

        // Builds the app-start log. The device id fallback here is used for this request only and
        // is not written back to SDKService, unlike the no-argument initAllData.
        MlStartLogBean mlStartLogBean = new MlStartLogBean();
        if (TextUtils.isEmpty(SDKService.deviceId)) {
            mlStartLogBean.setDeviceId(PermissionUtil.getUniquePsuedoID());
        } else {
            mlStartLogBean.setDeviceId(SDKService.deviceId);
        }
        mlStartLogBean.setDeviceModel(SDKService.deviceModel);
        mlStartLogBean.setMlPlatformId(SDKService.channelId);
        mlStartLogBean.setProductId(SDKService.productId);
        // A non-numeric osType throws NumberFormatException out of this method before any request
        // is sent.
        mlStartLogBean.setOsType(Integer.parseInt(SDKService.osType));
        mlStartLogBean.setOsVersion(SDKService.osVersion);
        RetrofitFactory.getInstance().getApiClient(mContext)
                .dcMlStartLog(mlStartLogBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("DCSDK", throwable.toString());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        // Only the server message is logged; there is no callback for start-log
                        // results.
                        LogUtil.d("DCSDK", jsonResult.getMessage());
                    }
                });
    }


    /**
     * Second role-data upload, to a different endpoint. Unlike submitUserInfo it copies role level
     * and VIP as given, without parsing them to integers.
     */
    public void submitMlGameData(UserExtraData userExtraData) {
        MLUserExtraData extraData = new MLUserExtraData();
        extraData.setOpType(userExtraData.getDataType());
        extraData.setRoleId(userExtraData.getRoleID());
        extraData.setRoleReincarnation(userExtraData.getRoleReincarnation());
        extraData.setRoleName(userExtraData.getRoleName());
        extraData.setRoleLevel(userExtraData.getRoleLevel());
        extraData.setServerId(userExtraData.getServerID());
        extraData.setServerName(userExtraData.getServerName());
        extraData.setGameInning(userExtraData.getGameInning());
        extraData.setWelfare(userExtraData.getWelfare());
        extraData.setPlaytime(userExtraData.getPlaytime());
        extraData.setGameCoins(userExtraData.getGameCoins());
        extraData.setVipLevel(userExtraData.getVip());
        extraData.setRoleGender(userExtraData.getRoleGender());
        extraData.setRolePower(userExtraData.getPower());
        extraData.setProductId(SDKService.productId);
        // The role fields above are copied before this check, but without a logged-in user nothing
        // is sent.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        // The userId field carries the default sub-user id, not the account's user id.
        extraData.setUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
        extraData.setUserName(SDKService.mUserInfoBean.getUserName());
        extraData.setOsType(Integer.parseInt(SDKService.osType));
        extraData.setMlChannelId(SDKService.xwId);
        extraData.setPayAmount(userExtraData.getPayAmount());
        // Signed only after the user, OS and channel fields are filled in, using the same suffix
        // as submitUserInfo.
        extraData.setSign(Md5Util.md5Sign(extraData, "&key="));
        RetrofitFactory.getInstance().getApiClient(mContext)
                .submitMlGameData(extraData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("DCSDK", throwable.toString());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        LogUtil.d("DCSDK", jsonResult.getMessage());
                    }
                });
    }

    /**
     * 礼包
     */
    public void getProductGift(final SDKNetCallBack sdkNetCallBack) {
        // The gift list needs a logged-in user; without one the method returns and the callback is
        // never called, so a caller waiting on it gets no answer.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getProductGift(SDKService.mUserInfoBean.getUserId() + "", SDKService.productId + "", "1", SDKService.channelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<List<GameGiftPackageBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<List<GameGiftPackageBean>> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the gifts the user already holds; same user check and silent return as
     * getProductGift.
     */
    public void getUserGift(final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getUserGift(SDKService.mUserInfoBean.getUserId() + "", SDKService.productId + "", "1",
                        SDKService.channelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<List<GameGiftPackageBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<List<GameGiftPackageBean>> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Coupons available for the product; returns without a callback when no user is logged in.
     */
    public void getProductCoupon(final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getProductCoupon(SDKService.mUserInfoBean.getUserId() + "", SDKService.productId + "", "1",
                        SDKService.channelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<List<GameCouponBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<List<GameCouponBean>> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Coupons the user already holds, under the same silent no-user rule.
     */
    public void getUserCoupon(final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getUserCoupon(SDKService.mUserInfoBean.getUserId() + "", SDKService.productId + "", "1",
                        SDKService.channelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<List<GameCouponBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<List<GameCouponBean>> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Claims a gift for the logged-in user; with no user it returns without calling back.
     */
    public void productGift(int giftId, final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        String userId = SDKService.mUserInfoBean.getUserId() + "";
        // The sign is the MD5 of the user id, gift id and a fixed constant run together: user 42
        // and gift 7 hash "427" followed by the constant.
        RetrofitFactory.getInstance().getApiClient(mContext).productGift(userId, giftId + "", "1",
                Md5Util.md5(userId + giftId + "SIGN_SALT_PLACEHOLDER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Claims a coupon; the sign is built the same way as in productGift, with the coupon id in
     * place of the gift id.
     */
    public void productCoupon(int couponId, final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        String userId = SDKService.mUserInfoBean.getUserId() + "";
        RetrofitFactory.getInstance().getApiClient(mContext).productCoupon(userId, couponId + "", "1",
                Md5Util.md5(userId + couponId + "SIGN_SALT_PLACEHOLDER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks for verification-code status for the logged-in user's phone and the given template
     * code; returns silently without a user.
     */
    public void getCodeStatus(int templateCode, final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getCodeStatus(SDKService.mUserInfoBean.getUserPhone(), templateCode + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches the user's discount for this product and channel; the result arrives as an Integer
     * in the JsonResult.
     */
    public void getDiscount(final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        // Unlike refreshUserInfo, the signed fields here include channelId as well as userId and
        // productId.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId",SDKService.mUserInfoBean.getUserId()+"");
        hashMap.put("productId", SDKService.productId + "");
        hashMap.put("channelId",SDKService.channelId+"");
        // Link string of the three fields plus the app key, then MD5-hashed as the sign argument
        // below.
        String sign = Md5Util.createLinkString(hashMap, true, false) + SDKService.appKey;
        LogUtil.d("OkHttp", sign);
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getDiscount(SDKService.productId,SDKService.channelId,SDKService.mUserInfoBean.getUserId(), Md5Util.md5(sign))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Integer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Integer> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }
    /**
     * 新消息提示
     * @param sdkNetCallBack
     */
    public void redDotPrompt(final SDKNetCallBack sdkNetCallBack) {
        // Polls new-message flags for the floating menu; skipped without a callback when no user
        // is logged in.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .redDotPrompt(SDKService.productId, SDKService.channelId, SDKService.mUserInfoBean.getUserId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<FloatAndKingKongInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("SDK", "获取最新消息状态失败：" + throwable.getMessage());
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<FloatAndKingKongInfoBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            // The callback runs before the new data is cached, so code inside it
                            // that reads SDKService.mFloatAndKingKongInfoBean still sees the
                            // previous value.
                            sdkNetCallBack.onSuccess(jsonResult);
                            LogUtil.d("dcsdk", "onSuccess-----------0");
                            // Caches the latest flags for other SDK code, but only on a 200
                            // response; failures keep the old value.
                            SDKService.mFloatAndKingKongInfoBean = jsonResult.getData();
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }
    /**
     * 点击消息完成通知
     * @param sdkNetCallBack
     * @param noticeType
     */
    public void clickRedDotPrompt(final SDKNetCallBack sdkNetCallBack,int noticeType,int position) {
        // Tells the server a notice was opened. This is the one method here that accepts a null
        // callback; with no user logged in it returns at once.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .clickRedDotPrompt(SDKService.mUserInfoBean.getUserId(), noticeType,position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("SDK", "获取最新消息状态失败：" + throwable.getMessage());
                        // A null callback is checked on both paths, so callers can fire this
                        // without listening for the result.
                        if (sdkNetCallBack != null) {
                            sdkNetCallBack.onFail(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (sdkNetCallBack != null) {
                            if (jsonResult.getCode() == 200) {
                                sdkNetCallBack.onSuccess(jsonResult);
                            } else {
                                sdkNetCallBack.onFail(jsonResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches month-card info for the logged-in user with this product, channel and device;
     * returns silently if nobody is logged in.
     */
    public void getMonthCardInfo(final SDKNetCallBack sdkNetCallBack) {
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        RetrofitFactory.getInstance().getApiClient(mContext)
                .getMonthCardInfo(1, SDKService.mUserInfoBean.getUserId(), SDKService.channelId,
                        SDKService.productId, SDKService.deviceId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<CardInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<CardInfoBean> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 数据上报
     *
     * @param eventName
     */
    public void addTrackingEvent(final SDKNetCallBack sdkNetCallBack, int eventType, String eventName) {
        // Uploads a named tracking event for the logged-in user; without one nothing is sent and
        // the callback is never called.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        TrackingEventBean mTrackingEventBean = new TrackingEventBean();
        mTrackingEventBean.setEventType(eventType);
        mTrackingEventBean.setEventName(eventName);
        mTrackingEventBean.setUserId(SDKService.mUserInfoBean.getUserId() + "");
        // The SDK version sent with every event is a fixed string set here, not read from build
        // data.
        mTrackingEventBean.setSdkVersion("2.7");
        mTrackingEventBean.setDeviceId(SDKService.deviceId);
        mTrackingEventBean.setProductId(SDKService.productId);
        mTrackingEventBean.setChannelId(SDKService.channelId);
        RetrofitFactory.getInstance().getApiClient(mContext)
                .addTrackingEvent(mTrackingEventBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sdkNetCallBack.onFail(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        if (jsonResult.getCode() == 200) {
                            sdkNetCallBack.onSuccess(jsonResult);
                        } else {
                            sdkNetCallBack.onFail(jsonResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 上报用户登出统计数据
     */
    public void userSubmitLoginout(String si,String bt) {
        // Logout statistics need a logged-in user, because the user id comes from
        // SDKService.mUserInfoBean.
        if (SDKService.mUserInfoBean == null) {
            return;
        }
        CollectionLoginoutBean collectionLoginoutBean = new CollectionLoginoutBean();
        collectionLoginoutBean.setSi(si);
        collectionLoginoutBean.setBt(bt);
        collectionLoginoutBean.setUserId(SDKService.mUserInfoBean.getUserId()+"");
        collectionLoginoutBean.setProductId(SDKService.productId+"");
        // The device id is MD5-hashed before it goes in the di field, so the raw id is not sent.
        collectionLoginoutBean.setDi(Md5Util.md5(SDKService.deviceId));
        RetrofitFactory.getInstance().getApiClient(mContext)
                .userSubmitLoginout(collectionLoginoutBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d("sdk", "数据上报失败----error：" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResult<Object> jsonResult) {
                        // The result is only logged; callers get no report of whether the upload
                        // succeeded.
                        LogUtil.d("sdk", "数据上报成功");
                    }
                });
    }
}
