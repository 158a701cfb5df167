/*
 * Builds and shows the SDK's dialogs: the login, registration, SMS, visitor and password screens,
 * identity verification and sub-role selection, plus post-login notice, advert, binding, payment,
 * coupon, gift, tips, input and progress popups. Login dialogs hand their root views to holder
 * classes and react to UserCallBack events by opening the next dialog in the flow. On success,
 * each login flow's callback sets the shared loginType and calls loginResult. loginResult checks
 * the signature, stores the user, then routes to identity verification or role selection.
 * loginSuccessStataus, when called with the user id, reads loginType to pick analytics events,
 * closes the dialogs tracked in sDialogs, and chains the notice, advert and phone-binding prompts
 * through close callbacks. The progress popup is one static instance managed by paired show and
 * dismiss calls.
 */
package com.sdk.game.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.game.BaiDuActionSDKManager;
import com.sdk.game.CommonDialog;
import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.MonitorSdkManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TrackingIoManager;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.NoticeInfo;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.holder.AccountRegisterHolder;
import com.sdk.game.holder.AddTrumpetHolder;
import com.sdk.game.holder.ForgetThePasswordHolder;
import com.sdk.game.holder.IdCardHolder;
import com.sdk.game.holder.LoginHolder;
import com.sdk.game.holder.LoginIssueHolder;
import com.sdk.game.holder.ModifyNicknamesHolder;
import com.sdk.game.holder.PayHoler;
import com.sdk.game.holder.PhoneRegisterHolder;
import com.sdk.game.holder.SelectTrumpetHolder;
import com.sdk.game.holder.SmsLoginHolder;
import com.sdk.game.holder.VisitorLoginHolder;
import com.sdk.game.listener.OnLoginListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * All members are static. Each dialog attaches to the activity the caller passes, except where
 * SDKManager's activity is fetched explicitly.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Dialogs {

    /**
     * Only dialogs registered here can be dismissed in bulk by cleanDialog. The login,
     * registration, visitor, password, ID-card and role dialogs add themselves; notice, advert,
     * pay, input and the other one-off popups do not. Entries are removed only by cleanDialog's
     * clear, so a dialog dismissed on its own stays listed until then.
     */
    private static ArrayList<CommonDialog> sDialogs = new ArrayList<CommonDialog>();

    /**
     * Dismisses each tracked dialog, skipping null entries, then empties the list so later
     * registrations start fresh. Called when SMS login opens and when login completes, which
     * closes whatever login-chain dialogs are still on screen.
     */
    private static void cleanDialog() {
        if (sDialogs != null) {
            // 销毁所有弹窗
            for (Dialog t : sDialogs) {
                if (null == t) {
                    continue;
                } else {
                    t.dismiss();
                }
            }
            sDialogs.clear();
        }
    }

    /**
     * Shows the password login dialog, which back or an outside touch cannot close, and wires
     * LoginHolder's callbacks to the next step of the flow. Registration dismisses this dialog
     * before opening phone registration. Forgot-password and visitor login open on top of it and
     * leave it underneath. Cancel only dismisses it and does not notify onListener.
     */
    public static void showLogin(final Activity activity, final OnLoginListener onListener) {
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_login).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        loginDialog.show();
        new LoginHolder(loginDialog.getView(Ry.id.sdkn_login_root), activity,
                "", "", new UserCallBack() {

            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                // loginType must be set before loginResult runs, since the success handling reads
                // it later.
                loginType = 0;
                loginResult(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                // On failure the message is both toasted and reported to the caller, and the
                // dialog stays open so the user can retry.
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFail(jsonResult);
            }

            @Override
            public void onToRegister() {
                // Dismissed before phone registration so the two screens do not stack; the
                // dismissed dialog remains in sDialogs until the next cleanDialog.
                loginDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToForgetPassword() {
                // Opens on top, with the login dialog still visible beneath it.
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {
                showVisitorLogin(activity, onListener);
            }
        });
        // Tracked so that cleanDialog closes it when SMS login opens or login completes.
        sDialogs.add(loginDialog);
    }

    /**
     * Same flow as showLogin, but inflated from the new login layout with its own root id. Changes
     * to the callback wiring need to be made in both.
     */
    public static void showNewLogin(final Activity activity, final OnLoginListener onListener) {
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_new_login).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        loginDialog.show();
        new LoginHolder(loginDialog.getView(Ry.id.sdkn_new_login_root), activity,
                "", "", new UserCallBack() {

            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 0;
                loginResult(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFail(jsonResult);
            }

            @Override
            public void onToRegister() {
                loginDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToForgetPassword() {
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {
                showVisitorLogin(activity, onListener);
            }
        });
        sDialogs.add(loginDialog);
    }

    /**
     * Shared login source, read later by loginSuccessStataus to pick analytics events. 0 is
     * password login, 1 is account or phone registration, 2 is visitor, and 3 is SMS, where isReg
     * then decides. Every success callback must set it before calling loginResult, because all
     * flows share this one static field.
     */
    public static int loginType;

    /**
     * showSmsLogin opens this variant when the SDK_GAME_ISSUE parameter is true. isAutoLogin goes
     * straight to LoginIssueHolder. Instead of registration it offers SMS login. Switching to SMS
     * does not dismiss this dialog here, because showSmsLogin starts with cleanDialog, which
     * closes it through sDialogs.
     */
    public static void showIssueLogin(final Activity activity, boolean isAutoLogin,
            final OnLoginListener onListener) {
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_issue_login).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        loginDialog.show();
        new LoginIssueHolder(loginDialog.getView(Ry.id.sdkn_issue_login_root), activity,
                isAutoLogin, new UserCallBack() {

            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 0;
                loginResult(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFail(jsonResult);
            }

            @Override
            public void onToSmsLogin() {
                // Auto-login is always turned off when SMS login is reached from this dialog.
                showSmsLogin(activity, false, onListener);
            }

            @Override
            public void onToForgetPassword() {
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {
                showVisitorLogin(activity, onListener);
            }
        });
        sDialogs.add(loginDialog);
    }

    /**
     * Begins with cleanDialog, so tracked login dialogs close before the SMS dialog appears.
     * Success sets loginType to 3, and loginSuccessStataus then uses isReg to choose between
     * registration and login events.
     */
    public static void showSmsLogin(final Activity activity, boolean isAutoLogin,final OnLoginListener onListener) {
        cleanDialog();
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_sms_login).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        loginDialog.show();
        new SmsLoginHolder(loginDialog.getView(Ry.id.sdkn_sms_login_root), activity,
                isAutoLogin, new UserCallBack() {

                    @Override
                    public void onUserSucc(JsonResult object, String account, String pwd) {
                        loginType = 3;
                        loginResult(object, activity, account, pwd, onListener);
                    }

                    @Override
                    public void onUserFail(String jsonResult) {
                        AppUtil.show(activity, jsonResult);
                        onListener.onLoginFail(jsonResult);
                    }

                    @Override
                    public void onToLogin() {
                        // Going back picks the login layout from the SDK_GAME_ISSUE config flag:
                        // true opens the issue login with auto-login off, false the plain password
                        // login. The SMS dialog itself is not dismissed and stays tracked.
                        if (ParamConfigUtil.getParamBoolean(activity, "SDK_GAME_ISSUE")) {
                            showIssueLogin(activity, false, onListener);
                        } else {
                            showLogin(activity, onListener);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // This is the only cancel path among these login dialogs that also reports
                        // onLoginCancel to the caller.
                        loginDialog.dismiss();
                        onListener.onLoginCancel();
                    }
                });
        sDialogs.add(loginDialog);
    }

    /**
     * Account-name registration. Success counts as registration (loginType 1) for analytics. It
     * and showPhoneRegist dismiss themselves before switching to each other or to login, so
     * switching between them does not stack dialogs.
     */
    public static void showAccoutRegist(final Activity activity, final OnLoginListener onListener) {
        final CommonDialog accountRegisterDialog = new CommonDialog.Builder(
                activity).setView(Ry.layout.sdk_dialog_account_register)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        accountRegisterDialog.show();
        new AccountRegisterHolder(
                accountRegisterDialog.getView(Ry.id.sdkn_account_register_root), activity, new UserCallBack() {

            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 1;
                loginResult(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFail(jsonResult);
            }

            @Override
            public void onToPhoneRegister() {
                accountRegisterDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToLogin() {
                accountRegisterDialog.dismiss();
                showLogin(activity, onListener);
            }

            // Terms-of-service taps are accepted but do nothing here.
            @Override
            public void onToTermsOfService() {
            }
        });
        sDialogs.add(accountRegisterDialog);
    }

    public static void showPhoneRegist(final Activity activity,
                                       final OnLoginListener onListener) {
        // Phone registration, reached from login's register action. Unlike the other builders, it
        // wires PhoneRegisterHolder before calling show(). Success is recorded as loginType 1, the
        // same as account registration.
        final CommonDialog phoneRegisterDialog = new CommonDialog.Builder(
                activity).setView(Ry.layout.sdk_dialog_phone_register)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();

        new PhoneRegisterHolder(
                phoneRegisterDialog.getView(Ry.id.sdkn_phone_register_root), activity, new UserCallBack() {

            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 1;
                loginResult(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFail(jsonResult);
            }

            @Override
            public void onToLogin() {
                phoneRegisterDialog.dismiss();
                showLogin(activity, onListener);
            }

            @Override
            public void onToTermsOfService() {
            }

            @Override
            public void onToAccountRegister() {
                phoneRegisterDialog.dismiss();
                // Dismissed before account registration opens, mirroring the account dialog's
                // switch back to phone.
                showAccoutRegist(activity, onListener);
            }
        });
        phoneRegisterDialog.show();
        sDialogs.add(phoneRegisterDialog);
    }

    //忘记密码的布局界面
    public static void showForgetThePassword(final Activity activity) {
        // The holder receives only a close listener and no UserCallBack, so this method gets no
        // result from password recovery, only the signal to dismiss.
        final CommonDialog forgetThePasswordDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_forget_the_password).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        forgetThePasswordDialog.show();
        new ForgetThePasswordHolder(
                forgetThePasswordDialog.getView(Ry.id.sdkn_forget_the_password_root), activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetThePasswordDialog.dismiss();
            }
        });
        sDialogs.add(forgetThePasswordDialog);
    }

    public static void showVisitorLogin(final Activity activity, final OnLoginListener onListener) {
        // The one login-flow dialog built cancelable, so back or an outside touch closes it
        // without passing through the holder's onCancel. Success sets loginType 2, which analytics
        // treats as a tourist registration.
        final CommonDialog visitorLoginDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_visitor_login).setGravity(Gravity.CENTER)
                .setCancelable(true).create();
        visitorLoginDialog.show();
        new VisitorLoginHolder(visitorLoginDialog.getView(Ry.id.sdkn_visitor_login_root),
                activity, new UserCallBack() {

                    @Override
                    public void onUserSucc(JsonResult object, String account, String pwd) {
                        loginType = 2;
                        loginResult(object, activity, account, pwd, onListener);
                    }

                    @Override
                    public void onUserFail(String jsonResult) {
                        AppUtil.show(activity, jsonResult);
                        onListener.onLoginFail(jsonResult);
                    }

                    @Override
                    public void onCancel() {
                        visitorLoginDialog.dismiss();
                    }
                });
        sDialogs.add(visitorLoginDialog);
    }


    /**
     * Shared success handler for the login flows; callers set loginType before calling it. It
     * validates the response, persists the user and then routes to the next required dialog,
     * reporting onLoginFail whenever the response is rejected.
     */
    public static void loginResult(JsonResult object, Activity activity, String account, String pwd, OnLoginListener onListener) {
        // The response data is cast to UserInfoBean, so any other payload type throws here.
        UserInfoBean userInfoBean = (UserInfoBean) object.getData();
        // Recomputes the signature from the returned bean with "&DC=" plus the user id appended,
        // and compares it to the bean's own sign. A missing or mismatched sign fails the login
        // before anything is stored or finished.
        String sign = Md5Util.resultMd5Sign(userInfoBean, "&DC=" + userInfoBean.getUserId());
        if (TextUtils.isEmpty(userInfoBean.getSign()) || !sign.equals(userInfoBean.getSign())) {
            onListener.onLoginFail("登录失败");
            return;
        }
        // The hosting activity is finished once the signature passes. That is why the dialogs
        // opened at the end use SDKManager's activity instead of this parameter.
        activity.finish();

        // Clears the bean's LitePal saved-state marker before it is handed to the storage helper
        // below.
        userInfoBean.clearSavedState();

        // A response without at least one sub-user entry is rejected as an abnormal account. At
        // that point the activity has already been finished.
        if (userInfoBean.getSubUserResponse() == null || userInfoBean.getSubUserResponse().getList() == null
                || userInfoBean.getSubUserResponse().getList().size() <= 0) {
            onListener.onLoginFail("账号异常，请及时联系客服");
            return;
        }

        // Logins without a password, such as phone logins, keep the password the bean already
        // carries. Otherwise the password just entered is stored as its MD5, as it is sent.
        if (TextUtils.isEmpty(pwd)) {// 没有密码，如：手机登录
            userInfoBean.setUserPassword(userInfoBean.getUserPassword());
        } else {
            // A 32-character value is taken as an existing MD5 hex digest and stored unchanged;
            // anything else is hashed first. For example, a typed "abc123" (6 characters) is
            // stored as its MD5, while a remembered 32-character hash passes through as is.
            userInfoBean.setUserPassword(pwd.length() == 32 ? pwd : Md5Util.md5(pwd));
        }

        // Persists the user before the verification routing, so the stored record exists even if
        // the user later backs out of the ID-card step.
        UserInfoDataUtil.updateLoadUserInfo(userInfoBean);

        // 等有子角色再登录
        if (!(userInfoBean.getSubUserResponse() != null
                && userInfoBean.getSubUserResponse().getList() != null
                && userInfoBean.getSubUserResponse().getList().size() > 0)) {
            onListener.onLoginFail("账号异常，请及时联系客服");
            return;
        }

        // isRealUser is read from the idCardInfo JSON string. A missing or null key leaves it at
        // 0, and unparsable JSON is caught with the value still 0, so both count as unverified.
        String idCardInfo = userInfoBean.getIdCardInfo();
        int isRealUser = 0;
        try {
            JSONObject jsonData = new JSONObject(idCardInfo);
            isRealUser = jsonData.isNull("isRealUser") ? 0 : jsonData.getInt("isRealUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the init config demands verification (isMustAuthId 1) and the user is unverified,
        // the ID-card dialog runs first and moves on to role selection itself. Otherwise role
        // selection opens directly; for example, isMustAuthId 1 with isRealUser 1 goes straight to
        // selectTrumpet.
        if (SDKService.mInitParam.getIsMustAuthId() == 1 && isRealUser == 0) {
            showIDCardDialog(SDKManager.getInstance().getActivity(), onListener);
        } else {
            selectTrumpet(SDKManager.getInstance().getActivity(), onListener);
        }
    }

    /**
     * Time of the last accepted loginSuccessStataus call, used to drop repeat calls that arrive
     * within one second.
     */
    private static long lastTime;
    /**
     * Marks the SDK as logged on and fires analytics events chosen by loginType (and, for SMS,
     * isReg). It then shows the float button, closes tracked dialogs and starts the notice, advert
     * and binding chain. Calls within 1000 ms of the last accepted one return early: with a call
     * accepted at 5000 ms, one at 5800 is ignored and one at 6001 runs.
     */
    public static void loginSuccessStataus(Activity activity, String userId, int isReg) {
        if (System.currentTimeMillis() - lastTime <= 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();
        SDKService.isSDKLogon = true;

        // Type 0 is a plain login and reports login events only. Types 1 and 2 report registration
        // events, labelled as phone and tourist registration respectively.
        if (loginType == 0) {
            TrackingIoManager.getInstance().loginSuccessBusiness(userId);
            GDTActionSDKManager.getInstance().onLogin("userLogin", true);
            RangersAppLogManager.getInstance().onEventLogin("userLogin", true);

        } else if (loginType == 1) {

            GDTActionSDKManager.getInstance().onRegister("phoneRegister", true);
            RangersAppLogManager.getInstance().onEventRegister("phoneRegister");
            MonitorSdkManager.getInstance().onRegister();

            TrackingIoManager.getInstance().registerWithAccountID(userId);
            BaiDuActionSDKManager.getInstance().registerAction(userId);

        } else if (loginType == 2) {
            RangersAppLogManager.getInstance().onEventRegister("touristRegister");
            GDTActionSDKManager.getInstance().onRegister("touristRegister", true);
            MonitorSdkManager.getInstance().onRegister();

            TrackingIoManager.getInstance().registerWithAccountID(userId);
            BaiDuActionSDKManager.getInstance().registerAction(userId);

        } else if (loginType == 3) {
            // 判断是否是注册,注册的话走注册事件,非注册走登录事件
            if (isReg == 0) {// 注册
                RangersAppLogManager.getInstance().onEventRegister("phoneRegister");
                TrackingIoManager.getInstance().registerWithAccountID(userId);
                GDTActionSDKManager.getInstance().onRegister("phoneRegister", true);
                MonitorSdkManager.getInstance().onRegister();
                BaiDuActionSDKManager.getInstance().registerAction(userId);
            } else {// 登录
                TrackingIoManager.getInstance().loginSuccessBusiness(userId);
                GDTActionSDKManager.getInstance().onLogin("userLogin", true);
                RangersAppLogManager.getInstance().onEventLogin("userLogin", true);
            }
        }

        // Whatever the type, the user id is then set as the unique id on two of the analytics
        // managers.
        GDTActionSDKManager.getInstance().setUserUniqueId(userId);
        RangersAppLogManager.getInstance().setUserUniqueID(userId);

        // The float button attaches to SDKManager's activity, not the one passed in.
        FloatViewImp.getInstance(SDKManager.getInstance().getActivity()).showFloat();
        AppUtil.show(activity,"登录成功");
        // Closing the tracked dialogs here removes role selection and any remaining login screens
        // before the notice appears.
        cleanDialog();

        // The advert and binding step is chained behind the notice. If the notice is shown, its
        // cancel callback starts the step. If it is not, showNoticeDialog returns false and the
        // step runs immediately.
        boolean isShow = showNoticeDialog(activity, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdvertOrToBindingPhone(activity);
            }
        });

        if (!isShow) {
            showAdvertOrToBindingPhone(activity);
        }
    }

    /**
     * Shows the home-page advert when its rule allows, then offers phone binding; without an
     * advert, binding is offered straight away. The binding prompt appears only when the user
     * needs a binding tip and has no phone number.
     */
    public static void showAdvertOrToBindingPhone(Activity activity) {

        InitBean.HomePageAd homepageAd = SDKService.mInitParam.getHomePageAd();

        // Operator precedence groups this as (not yet popped up and rule 1) or rule 2. Rule 2
        // shows the advert on every login, rule 1 only while the user's login advert has not
        // popped up, and any other rule skips it. A null advert also skips.
        if (homepageAd != null && (!SDKService.mUserInfoBean.isLoginAdPoppedUp() && homepageAd.getPopUpsRule() == 1 || homepageAd.getPopUpsRule() == 2)) {
            showAdvertDialog(activity, homepageAd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs after the advert closes by any route, because showAdvertDialog calls
                    // back on the close icon, a banner tap and a cancel.
                    if (SDKService.mUserInfoBean.isNeedPhoneNumberBindTips() && TextUtils.isEmpty(SDKService.mUserInfoBean.getUserPhone())) {
                        toBindingPhoneDialog(activity);
                    }
                }
            });
        } else {
            if (SDKService.mUserInfoBean.isNeedPhoneNumberBindTips() && TextUtils.isEmpty(SDKService.mUserInfoBean.getUserPhone())) {
                toBindingPhoneDialog(activity);
            }
        }
    }

    public static void showTouristTrials(Activity activity, final View.OnClickListener onListener) {
    }

    public static void showModifyNicknames(Activity activity,
                                           final View.OnClickListener onListener) {

        // ModifyNicknamesHolder calls back with the EditText, whose trimmed text is toasted.
        final CommonDialog modifyNicknamesDialog = new CommonDialog.Builder(activity).setView(
                        Ry.layout.sdk_dialog_modify_nicknames)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        modifyNicknamesDialog.show();
        new ModifyNicknamesHolder(
                modifyNicknamesDialog.getView(Ry.id.sdkn_modify_nicknames_root), activity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null view skips the toast, but the dialog still closes.
                if (v != null) {
                    EditText e = (EditText) v;
                    AppUtil.show(activity, e.getText().toString().trim());
                }

                modifyNicknamesDialog.dismiss();
            }
        });

    }

    /**
     * 切换账号
     *
     * @param activity
     * @param onListener
     */
    public static void showSwithchingAccount(Activity activity,
                                             final View.OnClickListener onListener) {
        // Account-switch confirmation. Cancel only dismisses. Confirm dismisses and then calls
        // onListener with null, so the caller performs the actual switch.
        final CommonDialog swithchingAccountDialog = new CommonDialog.Builder(activity).setView(
                        Ry.layout.sdk_dialog_swithching_account)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        swithchingAccountDialog.show();
        View root = swithchingAccountDialog.getView(Ry.id.sdkn_swithching_account_root);
        TextView cancle = (TextView) root.findViewById(Ry.id.sdkn_swithching_account_cancle);
        TextView config = (TextView) root.findViewById(Ry.id.sdkn_swithching_account_config);
        // The confirm button's background comes from BitmapCache's main drawable rather than from
        // the layout.
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure,activity));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swithchingAccountDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                swithchingAccountDialog.dismiss();
                onListener.onClick(null);
            }
        });

    }

    /**
     * 通用输入弹窗
     *
     * @param activity
     * @param titlename
     * @param currentName
     * @param hint
     * @param inputType
     * @param okText
     * @param onClickListener
     */
    public static void showInputDialog(final Context activity, String titlename, String currentName,
                                       String hint,
                                       int inputType,
                                       String okText,
                                       final View.OnClickListener onClickListener) {
        // The dialog width is 75% of the screen height in landscape and of the screen width in
        // portrait. For example, a landscape screen 1080 px tall gives (int)(1080 * 0.75) = 810
        // px.
        boolean land = AppUtil.isLand(activity);
        int height = DimensionUtil.getHeight(activity);
        int width = DimensionUtil.getWidth(activity);
        int dialogWid;
        if (land) {
            dialogWid = (int) (height * 0.75);
        } else {
            dialogWid = (int) (width * 0.75);
        }
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(
                        Ry.layout.sdk_dialog_trumpet)
                .setWidth(dialogWid).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER).create();
        final EditText edit = (EditText) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_new_name);

        // inputType values 1, 2 and 3 set the keyboard type and 4 hides the field; any other value
        // keeps the layout's own input type.
        switch (inputType) {
            case 1:
                edit.setInputType(InputType.TYPE_CLASS_NUMBER); // 数字类型
                break;
            case 2:
                edit.setInputType(8192);
                break;
            case 3:
                edit.setInputType(InputType.TYPE_CLASS_TEXT); // 文本类型
                break;
            case 4:
                edit.setVisibility(View.GONE); // 隐藏输入框
                break;
        }

        // String concatenation renders a null currentName or hint as the text "null".
        edit.setText("" + currentName);
        edit.setHint("" + hint);
        edit.setFocusable(true);
        // Places the cursor after the existing text so that typing appends to it.
        if (!TextUtils.isEmpty(currentName) && currentName.length() > 0) {
            edit.setSelection(currentName.length());
        }
        edit.setFocusableInTouchMode(true);
        TextView cancel = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_cancle);
        TextView ok = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_sure);
        TextView title = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_id_title);
        ok.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, activity));
        title.setText(titlename);
        ok.setText("" + okText);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs.
                commonDialog.dismiss();
                String trim = edit.getText().toString().trim();
                // The trimmed input reaches the caller as the tag of a newly created View, so the
                // listener reads v.getTag(). With a null listener the text is discarded.
                if(onClickListener!= null){
                    View view = new View(activity);
                    view.setTag(trim);
                    onClickListener.onClick(view);

                }
            }
        });

        commonDialog.show();
        // Focus and the soft keyboard are requested 200 ms after show(), on the main looper, so
        // the request comes once the dialog's window is up.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                edit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) edit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit, 0);
            }
        }, 200);

    }

    /**
     * The single shared progress dialog. dismissProgressDialog sets it back to null after
     * dismissing it.
     */
    private static Dialog mProgressDialog;

    // 进度等待弹窗
    public static final void showProgressDialog(final Activity mActivity, boolean isShowCancel) {
        // Any existing progress dialog is dismissed and cleared first, so the new one is built
        // with the current activity and cancel setting.
        dismissProgressDialog(0, null);
        if (null == mProgressDialog) {
            mProgressDialog = new CommonDialog.Builder(mActivity)
                    .setView(Ry.layout.sdk_dialog_progress).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                    .setNoTitle(true).setCancelable(false).create();
            TextView cancel = (TextView) mProgressDialog.findViewById(Ry.id.tysdkn_dialog_progress_cancel);
            if (isShowCancel) {
                // The cancel button acts as a logout. It removes the float view, clears the
                // in-memory user and logon flag, blanks the stored password on the last LitePal
                // record and posts CloseAllEvent(true). It also drops pending delayed dismissals,
                // so their callbacks no longer run.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressDialog.dismiss();
                        FloatViewImp.getInstance(mActivity).removeFloat();
                        SDKService.mUserInfoBean = null;
                        SDKService.isSDKLogon = false;
                        UserInfoBean userInfoBean = LitePal.findLast(UserInfoBean.class);
                        if (userInfoBean != null) {
                            userInfoBean.setUserPassword("");
                            userInfoBean.saveOrUpdate("userId =?", userInfoBean.getUserId() + "");
                        }
                        EventBus.getDefault().post(new CloseAllEvent(true));
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                });
            } else {
                // Without a cancel option, the button gets no listener and only shows a loading
                // label.
                cancel.setText("加载中...");
            }
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    // 取消加载进度加载的弹窗
    public static final void dismissProgressDialog() {
        dismissProgressDialog(0, null);
    }

    /**
     * Posts delayed dismissals. Because it is built with the no-argument constructor, it uses the
     * looper of the thread that loads this class.
     */
    static Handler progressHandler = new Handler();

    // 取消加载进度加载的弹窗
    public static final void dismissProgressDialog(long time, View.OnClickListener onClickListener) {
        // With no listener, the dialog is dismissed and cleared at once and time is ignored. With
        // a listener, dismissal waits time milliseconds and happens only if the dialog is still
        // showing, and then the listener is called with null; if it was closed in the meantime,
        // the listener never runs. Example: dismissProgressDialog(500, l) closes the dialog half a
        // second later and then calls l.
        if (null == onClickListener || null == progressHandler) {
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } else {
            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                        if (null != onClickListener) {
                            onClickListener.onClick(null);
                        }
                    }
                }
            }, time);
        }
    }

    // 支付弹窗
    public static void showPayDialog(final Activity activity, final int money, final int templateCode, final View.OnClickListener onClickListener) {
        final CommonDialog PayDialog = new CommonDialog.Builder(activity).setView(
                Ry.layout.sdk_dialog_pay).setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();

        PayDialog.show();
        // PayHoler reports through a single listener. A non-null view is forwarded to the caller,
        // while a null view means the dialog simply closes. The dialog is dismissed in both cases,
        // after any forwarding.
        new PayHoler(PayDialog.getView(Ry.id.sdkn_pay_root), activity,
                money, templateCode,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null) {
                            onClickListener.onClick(v);
                        }
                        PayDialog.dismiss();
                    }
                });


    }


    // 切换账号的账号list列表
    public static CommonDialog showAccountList(final Activity activity, BaseAdapter adapter) {
        // Returns the dialog so the caller can dismiss it once an account is picked. The size is
        // fixed at 350 by 300 dp, with 5 dp side padding on the list. The cache colour hint is set
        // to 0 both before and after the adapter is attached.
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(
                        Ry.layout.sdk_dialog_login_account_list)
                .setWidth(DimensionUtil.dip2px(activity, 350))
                .setHeight(DimensionUtil.dip2px(activity, 300))
                .setGravity(Gravity.CENTER).create();
        ListView listView = (ListView) commonDialog.getView(Ry.id.sdkn_dialog_account_listview);

        listView.setCacheColorHint(0);
        listView.setPadding(DimensionUtil.dip2px(activity, 5), 0, DimensionUtil.dip2px(activity, 5), 0);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(0);
        commonDialog.show();
        return commonDialog;
    }



    /**
     * 公告弹窗不需要监听回调消失
     *
     * @param mActivity
     * @param isAuthorizedLoginPlay
     */
    public static final void showNoticeDialog(Activity mActivity, boolean isAuthorizedLoginPlay) {
        // Passes a null callback, so closing the notice triggers nothing further.
        showNoticeDialog(mActivity, isAuthorizedLoginPlay, null);
    }


    /**
     * 公告弹窗
     *
     * @param mActivity
     * @param isAuthorizedLoginPlay 授权界面--->游戏中展示
     */
    public static final boolean showNoticeDialog(Activity mActivity, boolean isAuthorizedLoginPlay, View.OnClickListener onClickListener) {
        // Returns whether the notice was actually shown. Callers use this to decide whether the
        // follow-up callback will come from the notice or must be run by themselves.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_notice).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        TextView tvTitle = commonDialog.findViewById(Ry.id.sdkn_notice_title);
        TextView tvContent = commonDialog.findViewById(Ry.id.sdkn_notice_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView confix = commonDialog.findViewById(Ry.id.sdkn_notice_fix);
        tvTitle.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_bg_notice_title, mActivity));

        // The callback is tied to cancel, so it runs when the user closes the notice with its
        // confirm button, back or an outside touch.
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        // Without a notice in the init config, nothing is shown and false is returned. A notice
        // whose info fails to parse is still shown, with the layout's default title and content.
        InitBean.NoticeBean noticeBean = SDKService.mInitParam.getNotice();
        if (null != noticeBean) {
            NoticeInfo noticeInfo = JsonUtil.parseJsonToBean(noticeBean.getNoticeInfo(), NoticeInfo.class);
            if (null != noticeInfo) {
                tvTitle.setText(noticeInfo.getNoticeTitle());
                tvContent.setText(noticeInfo.getNoticeContent());
            }
            confix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.cancel();
                }
            });
            // 展示公告的显示位置 (1.游戏界面展示，2.授权界面-游戏id展示)
            if (isAuthorizedLoginPlay) {
                // Position 2 matches the isAuthorizedLoginPlay true path and position 1 the false
                // path. For example, when called from loginSuccessStataus (true), a notice
                // configured with position 1 is not shown and false is returned.
                if (noticeBean.getPopUpsPosition() == 2) {
                    commonDialog.show();
                    return true;
                }
            } else {
                if (noticeBean.getPopUpsPosition() == 1) {
                    commonDialog.show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 礼包弹窗
     *
     * @param mActivity
     */
    public static final void showGiftPackageSuccessReceptionDialog(Activity mActivity, GameGiftPackageBean bean) {
        // Shows a received gift code that can be copied. With a null bean the dialog is built but
        // never shown.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_gift_package_success_reception).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        ImageView close = commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_close);
        TextView tvName = commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_name);
        TextView tvCode = commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_code);
        TextView btn = commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_btn);

        tvCode.setTextColor(BitmapCache.getMainTextColor());
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));

        if (null != bean) {
            tvCode.setText(bean.getGiftCode());

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the gift code to the clipboard before closing.
                    AppUtil.copyTextClipboard(mActivity, bean.getGiftCode());
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    public static final void showAdvertDialog(Activity mActivity, InitBean.HomePageAd homePageAd) {
        // Passes no follow-up callback, so closing the advert triggers nothing further.
        showAdvertDialog(mActivity, homePageAd, null);
    }

    public static final void showAdvertDialog(Activity mActivity, InitBean.HomePageAd homePageAd, View.OnClickListener onClickListener) {
        // onClickListener runs once for each way of closing. The close icon and a banner tap call
        // dismiss, which does not fire the cancel listener, and then call it directly. Back or an
        // outside touch cancels and reaches it through the cancel listener.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_advert).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        ImageView close = commonDialog.findViewById(Ry.id.sdk_dialog_advert_iv_close);
        ImageView ivBanner = commonDialog.findViewById(Ry.id.sdk_dialog_advert_iv_banner);

        // The banner image is loaded with Glide only when a picture URL is present; otherwise the
        // layout's image stays.
        if (!TextUtils.isEmpty(homePageAd.getAdPicture())) {
            Glide.with(mActivity).load(homePageAd.getAdPicture()).into(ivBanner);
        }

        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner tap hands the jump type and targets to AppUtil.onClickType before
                // closing. The numeric ids are turned into strings by concatenation.
                AppUtil.onClickType(mActivity, homePageAd.getJumpType(), homePageAd.getAppPlatformProductId() + "", homePageAd.getAppJumpUrl(), homePageAd.getAppJumpPageType() + "",
                        homePageAd.getSdkJumpUrl());
                commonDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });
        commonDialog.show();
    }


    /**
     * 渠道包-欲绑定手机号
     */
    public static final void toBindingPhoneDialog(Activity mActivity) {

        // Returns quietly when there is no activity to attach the prompt to.
        if (null == mActivity) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_to_binding_phone).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        TextView close = commonDialog.findViewById(Ry.id.sdkn_to_binding_phone_cancle);
        TextView config = commonDialog.findViewById(Ry.id.sdkn_to_binding_phone_config);
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_to_binding_phone_sure, mActivity));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // Confirming closes the prompt and then opens SDKActivity with the argument 4.
                SDKActivity.newInstance(mActivity, 4);
            }
        });
        commonDialog.show();
    }

    /**
     * 渠道包-欲下载IOS/安卓APP
     */
    public static final void toDownloadDialog(Activity mActivity) {

        if (null == mActivity) {
            return;
        }
        // The download prompt is not cancelable, so only its two buttons close it. Confirm opens
        // the system browser at the current user's download URL.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_to_download_app).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(false).create();
        TextView close = commonDialog.findViewById(Ry.id.sdkn_to_download_app_cancle);
        TextView config = commonDialog.findViewById(Ry.id.sdkn_to_download_app_config);
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_to_binding_phone_sure, mActivity));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.opeanSysBrowser(mActivity, SDKService.mUserInfoBean.getAppDownUrl());
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 优惠券兑换成功弹窗
     *
     * @param mActivity
     */
    public static final void showCouponSuccessReceptionDialog(Activity mActivity, GameCouponBean bean) {
        // Shows a redeemed coupon. As with the gift dialog, nothing is shown when bean is null.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_coupon_success_reception).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        ImageView close = commonDialog.findViewById(Ry.id.rsdkn_dialog_coupon_close);
        TextView tvName = commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_name);
        TextView tvContent = commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_content);
        TextView tvMoney = commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_money);
        TextView tvTime = commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_time);
        TextView btn = commonDialog.findViewById(Ry.id.rsdkn_dialog_coupon_btn);

        btn.setBackground(BitmapCache.getMainDrawable(mActivity));

        if (null != bean) {
            tvName.setText(bean.getCouponName());
            // A rule amount of 0 means any spend qualifies. Otherwise the amount is divided by 100
            // for display, so 5000 reads as a minimum spend of 50 yuan.
            if (bean.getRuleAmount() == 0) {
                tvContent.setText("消费任意金额可用");
            } else {
                tvContent.setText("消费满"+bean.getRuleAmount()/100+"元可用");
            }
            // The face value is divided by 100 in the same way.
            tvMoney.setText(""+bean.getAmount()/100);

            // The end time is in seconds and is multiplied by 1000L to get milliseconds; the long
            // literal makes the product a long. It is formatted as yyyy.MM.dd in the device's
            // default time zone.
            Date date = new Date(bean.getEndTime()*1000L);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String dateStr = simpleDateFormat.format(date);
            tvTime.setText("有效期："+dateStr);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    /**
     * 提示弹窗
     *
     * @param mActivity
     */
    public static final void showTipsDialog(final Activity mActivity, final int type, final View.OnClickListener onListener) {

        // type selects both the message and the preference key: 0 and 1 have their own, and any
        // other value uses the float-button hide text and key.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_tips).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(true).create();
        TextView tvContent = commonDialog.findViewById(Ry.id.sdkn_tigs_content);
        CheckBox cb = commonDialog.findViewById(Ry.id.sdkn_tigs_cb);
        TextView cancle = commonDialog.findViewById(Ry.id.sdkn_tigs_cancle);
        TextView config = commonDialog.findViewById(Ry.id.sdkn_tigs_config);
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, mActivity));

        if (type == 0) {
            tvContent.setText("游戏将会启动到QQ界面，注意角色身边的环境避免意外死亡");
        } else if (type == 1) {
            tvContent.setText("游戏将会启动到拨号界面，注意角色身边的环境避免意外死亡");
        } else {
            tvContent.setText("切换程序后悬浮球可以再次出现,请确定是否隐藏？");
        }

        // The checkbox state is saved on every change rather than on confirm, so ticking the box
        // and then cancelling still stores it.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (type == 0) {
                    PreferencesUtil.putBoolean(mActivity, isChecked,"isQQShowTigs");
                } else if (type == 1) {
                    PreferencesUtil.putBoolean(mActivity, isChecked,"isPhoneShowTigs");
                } else {
                    PreferencesUtil.putBoolean(mActivity, isChecked,"isFloatShowTigs");
                }
            }
        });

        // Cancel calls back with null and confirm with the clicked view, so the listener tells the
        // two apart by whether v is null.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                onListener.onClick(null);
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                onListener.onClick(v);
            }
        });
        commonDialog.show();
    }

    /**
     * 实名认证弹框
     */
    public static final void showIDCardDialog(Activity mActivity, final OnLoginListener onListener) {
        final CommonDialog idCardDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_id_card).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(false).create();
        // Cancelling verification drops the in-memory user and the logon flag without telling
        // onListener. Completing it closes this dialog and opens role selection with the same
        // listener.
        new IdCardHolder(idCardDialog.getView(Ry.id.rsdkn_rl_id_card), mActivity, new UserCallBack() {

            @Override
            public void onCancel() {
                idCardDialog.dismiss();
                SDKService.mUserInfoBean = null;
                SDKService.isSDKLogon = false;
            }

            @Override
            public void onToSelectTrumpet() {
                idCardDialog.dismiss();
                selectTrumpet(mActivity, onListener);
            }
        });
        idCardDialog.show();
        sDialogs.add(idCardDialog);
    }

    /**
     * 选择喇叭角色弹框
     */
    public static final void selectTrumpet(Activity mActivity, final OnLoginListener onLoginListener){


        // SelectTrumpetHolder receives the dialog itself rather than a root view. The dialog is
        // tracked, so the cleanDialog call in loginSuccessStataus closes it.
        final CommonDialog selectTrumpetDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_select_trumpet).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(false).create();
        new SelectTrumpetHolder(selectTrumpetDialog,mActivity,onLoginListener);
        selectTrumpetDialog.show();
        sDialogs.add(selectTrumpetDialog);

    }

    /**
     * 添加/编辑角色弹框
     */
    public static final void addTrumpet(Activity mActivity, UserCallBack mUserCallBack){


        // Follows the same pattern for adding or editing a role: the holder gets the dialog and
        // the caller's callback, and the dialog is tracked for cleanDialog.
        final CommonDialog addTrumpetDialog = new CommonDialog.Builder(mActivity)
                .setView(Ry.layout.sdk_dialog_add_trumpet).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL)
                .setNoTitle(true).setCancelable(false).create();
        new AddTrumpetHolder(addTrumpetDialog,mActivity,mUserCallBack);
        addTrumpetDialog.show();
        sDialogs.add(addTrumpetDialog);

    }
}
