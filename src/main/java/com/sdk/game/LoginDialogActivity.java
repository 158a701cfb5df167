/*
 * Shows the SDK login dialog: a row of tabs built from the login channel list returned at
 * initialization, each with its own page in a ViewPager, plus an optional one-key phone login run
 * through OxClientEntry. onCreate builds the phone-login fragment, may set up the one-key theme
 * and start a pre_login request, then builds tabs and pages together and keeps the highlight in
 * step with the page. One-key results arrive as OxRequestResult events on the main thread; a token
 * is signed and exchanged with the server. Each success path sets Dialogs.loginType and then calls
 * Dialogs.loginResult.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sdk.game.bean.ActionResult;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.OnKeyLoginParams;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.event.OneKeyLoginEvent;
import com.sdk.game.fragment.AccountAndPwdLoginFragment;
import com.sdk.game.fragment.BaseFragment;
import com.sdk.game.fragment.PhoneLoginFragment;
import com.sdk.game.fragment.TouristLoginFragment;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.Md5Util;
import com.sdk.game.view.TitleAndUnderlineView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.face.OxClientEntry;

public class LoginDialogActivity extends FragmentActivity implements OnFragmentJumpListener {
    private static final String TAG = LoginDialogActivity.class.getSimpleName();
    /**
     * Created only when one-key login is enabled, and handed to OxClientEntry as the callback for
     * its authorization page.
     */
    private OxSdkAuthDelegate mAuthActivityDelegate;
    /**
     * Stays null unless initDialogStyleConfig ran; getLoginToken passes it to OxClientEntry as it
     * stands.
     */
    private OxLoginThemeConfig mLoginThemeConfig;
    private ImageView mBack;
    private ImageView mClose;
    private TextView tvTitle;
    private ViewPager mViewPager;
    LinearLayout accountLl;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced in initData by the list from SDKService.mInitParam; the tab click handler looks up
     * each tab's position in it.
     */
    List<InitBean.LoginTypeBean> loginTypeBeans = new ArrayList<>();
    private List<TitleAndUnderlineView> tabViews = new ArrayList<>();


    /**
     * Does nothing for a null activity; FLAG_ACTIVITY_NEW_TASK is added to the start intent.
     */
    public static void newInstance(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Ry.layout.sdk_dialog_new_login);
        //一键登录
        EventBus.getDefault().register(this);
        mBack = findViewById(Ry.id.sdkn_new_login_iv_back);
        mClose = findViewById(Ry.id.sdkn_new_login_iv_close);
        tvTitle = findViewById(Ry.id.sdkn_new_login_tv_title);
        mViewPager = findViewById(Ry.id.sdkn_new_login_viewpager);
        accountLl = findViewById(Ry.id.sdkn_new_login_ll);
        //[标题]从初始化返回的参数中取得
        tvTitle.setText(SDKService.mInitParam.getCompanyBrandBean().getTitle());


        // Built before initData because the quick-login case there adds this same instance to the
        // pages and configures its display mode.
        if (phoneLoginFragment == null) {
            phoneLoginFragment = PhoneLoginFragment.newInstance(new UserCallBack() {
                @Override
                public void onUserSucc(JsonResult jsonResult, String cellPhone, String password) {
                    // Value 3 marks a phone login; the one-key success path uses the same value.
                    Dialogs.loginType = 3;
                    Dialogs.loginResult(jsonResult, LoginDialogActivity.this, cellPhone, password, SDKManager.onLoginListener);
                }

                @Override
                public void onUserFail(String jsonResult) {
                    // A failure shows the message as a toast and also reports it to the global
                    // login listener.
                    AppUtil.show(LoginDialogActivity.this, jsonResult);
                    SDKManager.onLoginListener.onLoginFail(jsonResult);
                }

                @Override
                public void onToForgetPassword() {
                    Dialogs.showForgetThePassword(LoginDialogActivity.this);
                }
            });
        }

        // Touching outside the window does not close the dialog.
        setFinishOnTouchOutside(false);
        // 声明用于给SDK设置的控制跳转授权页面的登录事件回调
        /*
         * 初始化授权页面UI配置
         * 开发者可在OxLoginThemeConfig类中进行进行自定义配置
         */
        if (SDKService.isShowOnekeyLogin){
            // Runs only if the global flag is already true when the dialog opens; the pre_login
            // result handled below then sets the flag again.
            initDialogStyleConfig();
            mAuthActivityDelegate = new OxSdkAuthDelegate(this);
            OxClientEntry.setAuthLoginActivityCallback(mAuthActivityDelegate);
            // Throttled by lastTime; its outcome arrives through onEvent(OxRequestResult) or, on
            // an immediate error code, is handled inside preLogin.
            preLogin();
        }
        // Fills fragments and tabViews in the same loop, so page i belongs to tab i.
        initData();

        // The adapter keeps the same list object, so its page count is whatever initData added.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < tabViews.size(); j++) {
                    tabViews.get(j).setSelect(i == j);
                }
                // Each page change also hides the soft keyboard, so input from the last page does
                // not cover the new one.
                AppUtil.hideInput(LoginDialogActivity.this);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setCurrentItem(0);
        // Guarded because initData returns early with no tabs when the channel list is null or
        // empty.
        if (tabViews.size() != 0)
            tabViews.get(0).setSelect(true);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button is the only way to cancel, since dispatchKeyEvent consumes the
                // back key.
                finish();
                SDKManager.onLoginListener.onLoginCancel();
            }
        });
    }
    private void initData() {
        // Clears tab views left in the container before the new row is added.
        accountLl.removeAllViews();
        //[登录方式列表]从初始化返回的参数中取得
        loginTypeBeans = SDKService.mInitParam.getLoginChannelList();
        // With no login channels, no tabs or pages are created and the pager stays empty.
        if (loginTypeBeans == null || loginTypeBeans.size() == 0) return;
        for (int i = 0; i < loginTypeBeans.size(); i++) {
            final TitleAndUnderlineView textView = new TitleAndUnderlineView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setSelect(false);
            textView.setTitleUnderlineColor(BitmapCache.getMainDrawable(Ry.drawable.sdkn_bg_title_underline, this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;

            // The bean is stored in the tab so the click handler can get it back with getLoginType
            // and find its index.
            textView.setText(loginTypeBeans.get(i).getLoginChannelName(), loginTypeBeans.get(i));
            //添加Fragment，与tab绑定的话必须有匹配的fragment与之对应
            //[登录方式 tab、fragment对应表]登录方式id   1=快捷登录、2=账密登录、3=游客登录
            switch (loginTypeBeans.get(i).getId()) {
                case 1:
                    fragments.add(phoneLoginFragment);
                    //判断快捷登录是否开启一键登录、是否开启验证码登录 [登录相关参数]从初始化返回的参数中取得
                    InitBean.LoginTypeBean.LoginSettingInfo loginSettingInfo = loginTypeBeans.get(i).getLoginSettingInfo();
                    if (loginSettingInfo == null) {
                        // With no settings bean, the fragment gets the fixed mode (0, 1) and no
                        // token is requested.
                        phoneLoginFragment.setShowModel(0, 1);
                        break;
                    }
                    //0为关闭，1为开启
                    if (!AppUtil.isAutoLogin(this, LitePal.findLast(UserInfoBean.class))) {
                        // Example: quick login as the first tab, with one-key set to 1 and
                        // verification-code-first set to 0, requests a one-key token at once; the
                        // same settings on any later tab do not.
                        if (i == 0 && loginSettingInfo.getIsOpenOneKeyLogin() == 1 && loginSettingInfo.getIsVerificationCodeFirst() == 0){
                            getLoginToken();

                        }
                    }
                    // Both switches are passed on as they are (0 off, 1 on) so the fragment picks
                    // its layout.
                    phoneLoginFragment.setShowModel(loginSettingInfo.getIsOpenOneKeyLogin(), loginSettingInfo.getIsVerificationCodeFirst());
                    break;
                case 2:
                    fragments.add(AccountAndPwdLoginFragment.newInstance(new UserCallBack() {
                        @Override
                        public void onUserSucc(JsonResult jsonResult, String account, String pwd) {
                            // Each tab writes its own loginType just before the shared loginResult
                            // handler runs.
                            Dialogs.loginType = 0;
                            Dialogs.loginResult(jsonResult, LoginDialogActivity.this, account, pwd, SDKManager.onLoginListener);

                        }

                        @Override
                        public void onUserFail(String jsonResult) {
                            AppUtil.show(LoginDialogActivity.this, jsonResult);
                            SDKManager.onLoginListener.onLoginFail(jsonResult);
                        }

                        @Override
                        public void onToRegister() {
                            Dialogs.showPhoneRegist(LoginDialogActivity.this, SDKManager.onLoginListener);
                        }

                        @Override
                        public void onToForgetPassword() {
                            Dialogs.showForgetThePassword(LoginDialogActivity.this);
                        }

                        @Override
                        public void onToVisitorLogon() {

                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
                    break;
                case 3:
                    fragments.add(TouristLoginFragment.newInstance(new UserCallBack() {
                        @Override
                        public void onUserSucc(JsonResult jsonResult, String account, String pwd) {
                            // Value 2 marks a guest login; the account tab uses 0.
                            Dialogs.loginType = 2;
                            Dialogs.loginResult(jsonResult, LoginDialogActivity.this, account, pwd, SDKManager.onLoginListener);
                        }
                        @Override
                        public void onUserFail(String jsonResult) {
                            AppUtil.show(LoginDialogActivity.this, jsonResult);
                            SDKManager.onLoginListener.onLoginFail(jsonResult);
                        }
                        @Override
                        public void onCancel() {
                        }
                    }));
                    break;
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TitleAndUnderlineView tv : tabViews) {
                        tv.setSelect(false);
                    }
                    textView.setSelect(true);
                    // The page index comes from the bean's position in loginTypeBeans, not from
                    // the order of tabViews.
                    mViewPager.setCurrentItem(loginTypeBeans.indexOf(textView.getLoginType()));
                }
            });
            accountLl.addView(textView, layoutParams);
            tabViews.add(textView);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OneKeyLoginEvent event) {
        LogUtil.e(TAG, "============================点击一键登录========================");
        getLoginToken();
    }

    private void initDialogStyleConfig() {
        mLoginThemeConfig = new OxLoginThemeConfig();
        // Builds the look of the one-key authorization window: dialog layout, hidden logo, number
        // and slogan text, button text and drawable, clause text, and the privacy page header.
        mLoginThemeConfig.setAuthWindowModel(1);
        mLoginThemeConfig.setStartActivityTransition(0, 0);
        mLoginThemeConfig.setLoginDialogLayoutResId(Ry.layout.umcsdk_login_auth_dialog);
        mLoginThemeConfig.setLogoImgResId(Ry.drawable.umcsdk_mobile_logo);
        /*
         *   隐藏logo
         */
        mLoginThemeConfig.setLogoHidden(true);
        mLoginThemeConfig.setNumberColor(0xff000000);
        mLoginThemeConfig.setNumberSize(20);
        mLoginThemeConfig.setSloganTextColor(0xff888888);
        mLoginThemeConfig.setSloganTextSize(11);
        mLoginThemeConfig.setLoginBtnText("本机号码一键登录");
        mLoginThemeConfig.setLoginBtnTextSize(15);
        mLoginThemeConfig.setLoginBtnTextColor(0xff211a08);
        mLoginThemeConfig.setLoginBtnBackgroundResDrawable(BitmapCache.getMainDrawable(this));
        mLoginThemeConfig.setClauseTextFormat("登录即同意?并使用本机号码登录");
        mLoginThemeConfig.setClauseColor(BitmapCache.getMainTextColor());
        mLoginThemeConfig.setPrivacyState(true);
        mLoginThemeConfig.setPrivacyTextSize(10);
        mLoginThemeConfig.setDialogWindowBgResId(Ry.drawable.umcsdk_shap_layout_bg);
        mLoginThemeConfig.setClausePageBackImgAlignParentLeft(true);
        mLoginThemeConfig.setClausePageNavColor(0xffffffff);//设置隐私条款页面导航栏的颜色
        mLoginThemeConfig.setClausePageNavTextColor(0xffffffff);//设置隐私条款页面导航栏的文字颜色
        mLoginThemeConfig.setClausePageBackImgParams(70, 70);//设置隐私条款页面返回按钮的宽高
    }
    private void getLoginToken() {
        // The theme is set again on every call, then the request starts; only a non-zero return
        // code is logged, and the real result comes later as an OxRequestResult.
        OxClientEntry.setLoginThemeConfig(mLoginThemeConfig);
        OxRequestParam oxRequestParam = new OxRequestParam();
        oxRequestParam.setActionType("get_onekey_login_token"); // 一键登录
        int resultCode = OxClientEntry.requestAction(oxRequestParam);
        if (resultCode != 0) {
            Log.e(TAG, "request action code:" + resultCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OxRequestResult oxRequestResult) {
        LogUtil.d(TAG, "============ EventBus 接收结果 " + oxRequestResult.getActionType() + "============");
        String mStrActionType = oxRequestResult.getActionType();
        // The data string is parsed twice: the typed ActionResult gives the message only in the
        // default branch, and the raw JSONObject gives the code and access_token.
        ActionResult resultData = JSON.parseObject(oxRequestResult.getStrData(), ActionResult.class);
        JSONObject jsonObject = JSONObject.parseObject(oxRequestResult.getStrData());
        String strCode = jsonObject.getString("code");
        switch (mStrActionType) {
            // 预取号
            case "pre_login":
                //预取号成功
                if (strCode.equals("00000")) {
                    // Stores the pre_login outcome in the global flag that onCreate checks the
                    // next time this dialog opens.
                    SDKService.isShowOnekeyLogin=true;
                    LogUtil.d(TAG, "=============预取号成功============");
                } else {
                    SDKService.isShowOnekeyLogin=false;
                    LogUtil.e(TAG, OxSdkCode.msgByCode(strCode, "失败：" + strCode));
                }
                break;

            //一键登录
            case "get_onekey_login_token":
                //token 获取成功
                Dialogs.dismissProgressDialog();
                if (strCode.equals("00000")) {
                    String mStrLoginAccessToken = jsonObject.getString("access_token");
                    LogUtil.d(TAG, "============jsonObject============" + strCode);
                    if (!TextUtils.isEmpty(mStrLoginAccessToken)) {
                        LogUtil.d(TAG, "============token获取成功============");
                        OnKeyLoginParams requestBean = new OnKeyLoginParams();
                        requestBean.setAccessToken(mStrLoginAccessToken);
                        requestBean.setDeviceId(SDKService.deviceId);
                        requestBean.setDeviceModel(SDKService.deviceModel);
                        requestBean.setChannelId(SDKService.channelId);
                        requestBean.setProductId(SDKService.productId);
                        requestBean.setOsVersion(SDKService.osVersion);
                        requestBean.setOsType(1);
                        // The company id is turned into text by joining it to "".
                        requestBean.setCompanyId("" + SDKService.mInitParam.getCompanyBrandBean().getId());
                        // The sign is computed from the filled bean, so it stays after every
                        // setter.
                        requestBean.setSign(Md5Util.md5Sign(requestBean));
                        Dialogs.showProgressDialog(this, false);

                        NetworkManager.getInstance(this).oneKeyLoginByPhone(requestBean, new SDKNetCallBack() {
                            @Override
                            public <T> void onSuccess(JsonResult<T> jsonResult) {
                                //授权页登录成功时  关闭授权页
                                OxClientEntry.finishAuthActivity();
                                finish();
                                Dialogs.dismissProgressDialog();
                                Dialogs.loginType = 3;
                                Dialogs.loginResult(jsonResult, LoginDialogActivity.this, "", "", SDKManager.onLoginListener);

                            }

                            @Override
                            public void onFail(String jsonResult) {
                                // A server failure only shows a toast; unlike the tab failure
                                // paths, onLoginFail is not called.
                                Dialogs.dismissProgressDialog();
                                AppUtil.show(LoginDialogActivity.this, "登录失败");
                            }
                        });

                    } else {
                        LogUtil.e(TAG, "===============token获取失败=============");
                        AppUtil.show(this, "登录失败");

                    }
                } else {
                    LogUtil.e(TAG, OxSdkCode.msgByCode(strCode, "失败：" + strCode));
                    // On a failed token code the phone fragment gets selectShow(true) so another
                    // way to log in is shown.
                    if (phoneLoginFragment != null) phoneLoginFragment.selectShow(true);
                }
                break;
            default:
                Log.e(TAG, "performOxResult: " + "default :" + resultData.getMsg());
                break;
        }

    }

    /**
     * Time of the last pre_login request in milliseconds, 0 until the first one.
     */
    private long lastTime;

    public void preLogin() {
        // Example: a call 400 ms after the last one is dropped, a call 1200 ms after it goes
        // ahead; the first call always passes because lastTime starts at 0.
        if (System.currentTimeMillis() - lastTime > 1000) {
            lastTime = System.currentTimeMillis();
            //设置预取号超时时间
            OxRequestParam oxRequestParam = new OxRequestParam();
            oxRequestParam.setActionType("pre_login");
            // Passes a timeout of 1000 to the pre_login request.
            oxRequestParam.setTimeout(1000);
            int resultCode = OxClientEntry.requestAction(oxRequestParam);
            switch (resultCode) {
                case 0:
                    LogUtil.d(TAG, "======预取号 isResult==0 loading======");
                    break;
                default:
                    // A non-zero return means the request did not start: one-key login is turned
                    // off globally and the phone fragment is told to switch its view.
                    SDKService.isShowOnekeyLogin = false;
                    if (phoneLoginFragment != null) phoneLoginFragment.selectShow(true);
                    Log.e(TAG, "request action code:" + resultCode);
                    break;
            }

        }
    }

    /**
     * State pager adapter that serves pages by position from the list it was given.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The fragment-navigation callbacks are not used by this dialog and do nothing.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onJump(BaseFragment newFragment, String transitionName, String data) {

    }

    /**
     * 记录手机验证码的Fragment
     */
    PhoneLoginFragment phoneLoginFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished dialog no longer gets bus
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        switch (event.getKeyCode()) {
            // The back key is consumed for both press and release, so it never closes the dialog.
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回键
                return true;
        }

        return super.dispatchKeyEvent(event);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume: when SDKService.isShowPhone is set, the phone fragment is told
        // selectShow(true).
        if (SDKService.isShowPhone) {
            if (phoneLoginFragment != null)
                phoneLoginFragment.selectShow(true);
        }
    }
}
