/*
 * Connects the host SDK in DCSDK to the game SDK behind SDKManager through one shared instance.
 * initSDK registers an activity callback whose onCreate starts init() on the main thread, and on
 * Android M and later it first gets the storage and phone-state permissions, exiting through
 * SDKManager if they are refused. Login, pay, logout, real-name registration and exit forward to
 * SDKManager and turn its listener callbacks into DCSDK.onResult codes: 1 and 2 for init, 5 and 6
 * for login, 10 and 11 for pay, 36 for exit. Role data goes through submitExtraData, which drops
 * calls that come too soon after the last one sent.
 */
package com.dc.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dc.sdk.plugin.DCIdCard;
import com.sdk.game.SDKManager;
import com.sdk.game.bean.InfoData;
import com.sdk.game.bean.PayCallbackInfo;
import com.sdk.game.bean.PayErrorMsg;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class Rx_YGSDK {
    /**
     * These are the same three permissions that verifyStoragePermissions checks. On Android M and
     * later, onCreate asks for all of them in one request when any is missing.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE };
    /**
     * Wall-clock time in milliseconds of the last submit that reached SDKManager. It starts at 0,
     * so the first valid submitExtraData call passes the one-second gate.
     */
    private long lastSubmitTime;
    /**
     * Created on the first getInstance call and then reused. YGPay also reaches pay through it.
     */
    private static Rx_YGSDK instance;

    private Rx_YGSDK() {}

    public static Rx_YGSDK getInstance() {
        if (instance == null) {
            instance = new Rx_YGSDK();
        }
        return instance;
    }

    public void initSDK(SDKParams sdkParams) {
        parseSDKParams(sdkParams);
        initSDK();
    }
    /**
     * Only registers the callback. No SDK work happens until DCSDK invokes one of the onCreate
     * methods, which then reach init().
     */
    public void initSDK() {
        DCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            // Hide on pause and show again on resume, so the floating view follows the activity's
            // visible state.
            @Override
            public void onPause() {
                SDKManager.getInstance().hideFloat();
            }

            @Override
            public void onResume() {
                SDKManager.getInstance().showFloat();
            }

            @Override
            public void onCreate() {
                // Only exceptions raised synchronously here are reported as code 2, not those from
                // the posted init() or from the later permission answer.
                try{
                    // Without a context there is nothing to check permissions on or start the SDK
                    // with, so the callback returns and no result code is sent.
                    if(DCSDK.getInstance().getContext()==null){
                        return;
                    }
                    // Before Android M, permissions are granted at install time, so init() is
                    // posted straight away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        DCSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                init();
                            }
                        });

                    } else {
                        // verifyStoragePermissions only checks. The request itself is made through
                        // RxPermissions when any of the three permissions is missing.
                        if (!verifyStoragePermissions(DCSDK.getInstance().getContext())) {
                            Log.i("NeoX", "begin granted:---------1");
                            // RxPermissions emits one Boolean for the whole array, true only when
                            // every permission was granted. A single refusal sends the game to
                            // SDKManager exit without running init.
                            new RxPermissions(DCSDK.getInstance().getContext()).request(PERMISSIONS_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            Log.i("NeoX", "begin granted:" + granted);
                                            if (granted) {

                                                // init() is posted to the main thread in every
                                                // branch that reaches it, including this
                                                // asynchronous permission answer.
                                                DCSDK.getInstance().runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        init();
                                                    }
                                                });

                                            } else {
                                                Log.i("NeoX", "begin granted:---------3");
                                                SDKManager.getInstance().exit();
                                            }


                                        }
                                    });

                        } else {
                            // All three permissions are already granted, so no dialog is shown and
                            // init is posted at once.
                            DCSDK.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    init();
                                }
                            });
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Code 2 is the init-failure code, the same one onInitFail reports.
                    DCSDK.getInstance().onResult(2, "init failed. exception:" + e.getMessage());
                }
            }

            @Override
            public void onCreate(Activity mActivity) {
                // Like onCreate(), init() reports code 1 or 2 once the permissions are settled.
                try{
                    if(DCSDK.getInstance().getContext()==null){
                        return;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        DCSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                init();
                            }
                        });

                    } else {
                        if (!verifyStoragePermissions(DCSDK.getInstance().getContext())) {
                            Log.i("NeoX", "begin granted:---------1");
                            new RxPermissions(DCSDK.getInstance().getContext()).request(PERMISSIONS_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            Log.i("NeoX", "begin granted:" + granted);
                                            if (granted) {

                                                DCSDK.getInstance().runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        init();
                                                    }
                                                });

                                            } else {
                                                Log.i("NeoX", "begin granted:---------3");
                                                SDKManager.getInstance().exit();
                                            }


                                        }
                                    });

                        } else {
                            DCSDK.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    init();
                                }
                            });
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    DCSDK.getInstance().onResult(2, "init failed. exception:" + e.getMessage());
                }

            }
        });

    }


    /**
     * Starts SDKManager with DCSDK's context and maps its listener: failure to code 2 with the
     * message appended, success to code 1, and an SDK-side logout to DCSDK.onLogout. Callers in
     * this class post it to the main thread first.
     */
    public void init() {
        SDKManager.getInstance().initSDK(DCSDK.getInstance().getContext(), new InitSDKListener() {
            @Override
            public void onInitFail(String message) {
                DCSDK.getInstance().onResult(2, "init failed. message:" + message);
            }

            @Override
            public void onInitSuccess() {
                DCSDK.getInstance().onResult(1, "init success. ");
            }

            @Override
            public void onLogout() {
                DCSDK.getInstance().onLogout();//通知游戏返回到登录界面
            }
        });
    }

    /**
     * Returns true only when write storage, read storage and phone state are all granted. It does
     * not ask the user; onCreate makes the request when this returns false.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check read, write and phone state permissions
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int phonePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        // Any one missing permission is enough. For example, storage granted but phone state
        // denied still returns false.
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || phonePermission != PackageManager.PERMISSION_GRANTED) {
            Log.i("NeoX", "begin requestPermissions" + "storage");


            return false;
        } else {
            Log.i("NeoX", "verifyStoragePermissions is already ok");
            return true;
        }
    }

    /**
     * 账号登录
     */
    public void login() {
        // The SDK login UI is opened on the main thread with DCSDK's context, and the listener
        // turns the outcome into a login result or a result code.
        DCSDK.getInstance().runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().login(DCSDK.getInstance().getContext(), new OnLoginListener() {
                            @Override
                            public void onLoginSuccess(InfoData infoData) {
                                // Only user ID, user name and real user info are copied. The
                                // channel, token, device and sign fields of UserParams stay null
                                // for DCSDK.onLoginResult.
                                UserParams userParams = new UserParams();
                                userParams.setUserId(infoData.getUserId());
                                userParams.setUserName(infoData.getUserName());
                                userParams.setRealUserInfo(infoData.getRealUserInfo());
                                DCSDK.getInstance().onLoginResult(userParams);
                            }

                            @Override
                            public void onLoginFail(String message) {
                                DCSDK.getInstance().onResult(5, "channel login failed.  message:" + message);
                            }

                            @Override
                            public void onLoginCancel() {
                                // A cancel is reported twice, as code 6 and then as failure code 5
                                // with an empty message, and login() starts again. The login view
                                // therefore reopens after every cancel until the player logs in or
                                // onLoginFail ends it.
                                DCSDK.getInstance().onResult(6, "channel login cancel.");
                                DCSDK.getInstance().onResult(5, "channel login failed.  message:");
                                login();
                            }
                        });
                    }
                });

    }

    /**
     * 支付
     *
     * @param payParams 支付信息
     */
    public void pay(final PayParams payParams){
        // Fields are copied into the SDK's own params on the calling thread before posting, so
        // only the finished object is captured by the runnable. Server ID and name become zone ID
        // and name, and the extension becomes custom data.
        final SDKGameParams sdkGameParams = new SDKGameParams();
        sdkGameParams.setOrderId(payParams.getOrderID());
        sdkGameParams.setRoleId(payParams.getRoleId());
        sdkGameParams.setRoleName(payParams.getRoleName());
        sdkGameParams.setZoneId(payParams.getServerId());
        sdkGameParams.setZoneName(payParams.getServerName());
        sdkGameParams.setGoodsName(payParams.getProductName());
        sdkGameParams.setCustomData(payParams.getExtension());
        sdkGameParams.setAmount(payParams.getPrice());
        DCSDK.getInstance().runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().pay(DCSDK.getInstance().getContext(), sdkGameParams, new OnPayListener() {
                            @Override
                            public void paySuccess(PayCallbackInfo payCallbackInfo) {

                                // Success and failure become codes 10 and 11 with the SDK's
                                // message appended. These two callbacks are the only pay outcomes
                                // reported from here.
                                DCSDK.getInstance().onResult(10, "pay success.  msg:" + payCallbackInfo.getMsg());
                            }

                            @Override
                            public void payError(final PayErrorMsg errorMsg) {
                                DCSDK.getInstance().onResult(11, "pay failed. msg:" + errorMsg.msg);
                            }
                        });
                    }
                });

    }

    /**
     * 登出
     */
    public void logout(){
        // Only forwards to SDKManager on the main thread; no result code is sent from this method.
        DCSDK.getInstance().runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().logout();
                    }
                });

    }

    /**
     * 实名注册
     */
    public void realNameRegister(){
        // Opens the SDK's real-name registration with DCSDK's context on the main thread; no
        // result is reported from here.
        DCSDK.getInstance().runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().realNameRegister(DCSDK.getInstance().getContext());
                    }
                });


    }

    /**
     * 退出
     */
    public void exit(){
        // Unlike the other calls, this one is not posted to the main thread. The listener runs
        // only when SDKManager calls it back; it passes 0 to DCIdCard.userCollectUserActiveData
        // and then reports code 36.
        SDKManager.getInstance().exit(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DCIdCard.getInstance().userCollectUserActiveData(0);
                DCSDK.getInstance().onResult(36, "退出成功");
            }
        });
    }
    /**
     * 上报角色数据，1秒内只上报一次
     * @param extraData  角色数据
     */
    public void submitExtraData(final UserExtraData extraData) {
        // Three gates, checked in order, each return silently with only a debug log: an empty role
        // ID, no user token from DCSDK, then the one-second throttle.
        if (TextUtils.isEmpty(extraData.getRoleID())){
            Log.d("dcsdk","角色id不能为空");
            return;
        }
        if (DCSDK.getInstance().getUToken() == null){
            Log.d("dcsdk","用户暂未登录");
            return;
        }
        // A call is sent only if more than 1000 ms have passed since the last sent one. With a
        // send at 5000 ms, a call at 5800 (gap 800) is dropped, one at 6000 (gap exactly 1000) is
        // dropped too, and one at 6001 is sent and becomes the new mark. Dropped calls are lost,
        // not queued.
        if (System.currentTimeMillis() - lastSubmitTime > 1000) {
            // The mark is set before the copy and send, so a failure inside SDKManager still
            // blocks calls for the next second.
            lastSubmitTime=System.currentTimeMillis();

            com.sdk.game.bean.UserExtraData gameExtraData = new com.sdk.game.bean.UserExtraData();
            gameExtraData.setDataType(extraData.getDataType());
            // An empty or null server ID is sent as "001". Every other field is passed through as
            // given, empty values included.
            if (TextUtils.isEmpty(extraData.getServerID())){
                gameExtraData.setServerID("001");
            }else {
                gameExtraData.setServerID(extraData.getServerID());
            }
            gameExtraData.setRoleID(extraData.getRoleID());
            gameExtraData.setRoleName(extraData.getRoleName());
            gameExtraData.setRoleLevel(extraData.getRoleLevel());
            gameExtraData.setServerName(extraData.getServerName());
            gameExtraData.setMoneyNum(extraData.getMoneyNum());
            gameExtraData.setRoleCreateTime(extraData.getRoleCreateTime());
            gameExtraData.setRoleLevelUpTime(extraData.getRoleLevelUpTime());
            gameExtraData.setVip(extraData.getVip());

            gameExtraData.setRoleGender(extraData.getRoleGender());
            gameExtraData.setProfessionID(extraData.getProfessionID());
            gameExtraData.setProfessionName(extraData.getProfessionName());
            gameExtraData.setPower(extraData.getPower());

            gameExtraData.setPartyID(extraData.getPartyID());
            gameExtraData.setPartyName(extraData.getPartyName());
            gameExtraData.setPartyMasterID(extraData.getPartyMasterID());
            gameExtraData.setPartyMasterName(extraData.getPartyMasterName());

            SDKManager.getInstance().commitSDKGameData(DCSDK.getInstance().getContext(), gameExtraData);

        }
    }

    /**
     * Holds the bean from the latest collectionLoginout call; each call overwrites it.
     */
    com.sdk.game.bean.CollectionLoginoutBean collectionLoginoutBean;

    /**
     * Stores the bean, then hands its getSi and getBt values to SDKManager with DCSDK's context. A
     * null bean throws before SDKManager is reached.
     */
    public void collectionLoginout(com.sdk.game.bean.CollectionLoginoutBean collectionLoginoutBean) {
        this.collectionLoginoutBean=collectionLoginoutBean;
        SDKManager.getInstance().collectionLoginout(DCSDK.getInstance().getContext(),collectionLoginoutBean.getSi(),collectionLoginoutBean.getBt());
    }

    private void parseSDKParams(SDKParams sdkParams) {
    }
}
