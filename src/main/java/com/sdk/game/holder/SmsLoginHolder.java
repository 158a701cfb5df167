/*
 * Drives a verification-code login screen whose views already exist under the given root. The
 * constructor wires every listener once and fills the phone field from the last stored user
 * record. It may also hand that record's name and password straight to the callback for automatic
 * login. Sending a code posts a request through the network manager and, on a 200 reply, starts a
 * 60-second countdown that locks the send button. Tapping login passes the phone and the typed
 * code to the callback, which performs the actual sign-in.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;

import org.litepal.LitePal;

/**
 * desc   : 验证码登录界面
 */

public class SmsLoginHolder {

    private static final String TAG = SmsLoginHolder.class.getSimpleName();
    private Activity mActivity;
    private View mRoot;
    private UserCallBack mOnUserCallBack;//登录回调
    /**
     * Built once in the constructor with a 60000 ms span and a 1000 ms tick; only a successful
     * code request starts it.
     */
    private TimeCount timecount;
    Handler handler;
    /**
     * When true, init may start a login with stored credentials before the user touches anything.
     */
    private boolean isAutoLogin;
    private TextView mSend;

    /**
     * The root must already contain every sms-login view id, because init runs here and looks them
     * all up immediately.
     */
    public SmsLoginHolder(View root, Activity activity, boolean isAutoLogin, UserCallBack onRegisterCallBack) {
        this.mActivity = activity;
        this.isAutoLogin = isAutoLogin;
        this.mRoot = root;
        this.mOnUserCallBack = onRegisterCallBack;
        timecount = new TimeCount(60000, 1000);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        final EditText phoneInput = mRoot.findViewById(Ry.id.sdkn_sms_login_et_phone);
        final EditText codeInput = mRoot.findViewById(Ry.id.sdkn_sms_login_et_code);
        final ImageView ivClear = mRoot.findViewById(Ry.id.sdkn_sms_login_iv_clear);
        this.mSend = mRoot.findViewById(Ry.id.sdkn_sms_login_tv_send_code);
        ImageView close = mRoot.findViewById(Ry.id.sdkn_sms_login_iv_close);
        ImageView back = mRoot.findViewById(Ry.id.sdkn_sms_login_iv_back);
        TextView title = mRoot.findViewById(Ry.id.sdkn_sms_login_tv_title);
        TextView loginBtn = mRoot.findViewById(Ry.id.sdkn_sms_login_btn);
        TextView toPwdLogin = mRoot.findViewById(Ry.id.sdkn_sms_login_tv_to_pwd_login);
        TextView toTermsOfService = mRoot.findViewById(Ry.id.sdkn_sms_login_register_server);
        loginBtn.setBackground(BitmapCache.getMainDrawable(mActivity));
        toTermsOfService.setTextColor(BitmapCache.getMainTextColor());
        mSend.setTextColor(BitmapCache.getMainTextColor());
        // The issue flag picks which dismiss control is shown: when set, only back (returns to the
        // other login screen) is visible; otherwise only close (cancels).
        final boolean isIssue = ParamConfigUtil.getParamBoolean(mActivity, "SDK_GAME_ISSUE");
        close.setVisibility(isIssue ? View.GONE : View.VISIBLE);
        back.setVisibility(isIssue ? View.VISIBLE : View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToLogin();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onCancel();
            }
        });

        // Most recent stored user record; when none exists the phone field stays empty and no
        // automatic login is attempted.
        UserInfoBean mUserInfoBean = LitePal.findLast(UserInfoBean.class);
        if (mUserInfoBean != null) {
            if (!TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
                LogUtil.d("dcsdk", "phone:" + mUserInfoBean.getUserPhone());
                phoneInput.setText(mUserInfoBean.getUserPhone());
            }
            final String pwd = mUserInfoBean.getUserPassword();
            // Automatic login needs four things: the flag is set, the stored password is
            // non-empty, a callback exists, and the quick-login preference is on. It then passes
            // the stored user name, the password, the fixed code string and mode 1.
            if (isAutoLogin && !TextUtils.isEmpty(pwd) && mOnUserCallBack != null && PreferencesUtil.getIsShowQuickLogin(mActivity)) {
                mOnUserCallBack.onStartLoading(mActivity, mUserInfoBean.getUserName(), pwd, "0000", 1);
            }
        }

        toTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The brand's agreement address is used only if it is non-empty and contains
                // "http"; a missing brand or any other value falls back to the built-in page,
                // opened in mode 2.
                if (SDKService.mInitParam.getCompanyBrandBean() != null) {
                    String regAgress = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    if (!TextUtils.isEmpty(regAgress) && regAgress.contains("http")) {
                        url = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    } else {
                        url = "http://sdkadmin.example/sdkYG.html";
                    }
                } else {
                    url = "http://sdkadmin.example/sdkYG.html";
                }
                SDKActivity.newInstance(mActivity, 2, url);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Registered after the prefill above, so a prefilled number does not change the clear
            // icon; only later edits toggle it.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        toPwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToLogin();
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty number prompts for input, a number rejected by
                // isMobile prompts for a correct one, and only a valid number reaches SendMSG.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    show("请输入手机号码");
                } else {
                    if (!AccountValidatorUtil.isMobile(phone)) {
                        show("请输入正确的手机号！");
                    } else {
                        SendMSG(phone);
                    }
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the send button, an empty number and an invalid number share one prompt.
                // The code is checked only for being non-empty; its correctness is left to the
                // callback's login.
                String phone_account = phoneInput.getText().toString().trim();
                String sms = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone_account) || !AccountValidatorUtil.isMobile(phone_account)) {
                    show("请输入手机号");
                } else if (TextUtils.isEmpty(sms)) {
                    show("请输入验证码");
                } else {
                    smsLogin(phone_account, sms);
                }
            }
        });

        title.setText("验证码登录");
    }

    /**
     * Uses mode 3 with an empty password; it is protected, so a subclass can replace the login
     * path.
     */
    protected void smsLogin(String phone_account, String sms) {
        mOnUserCallBack.onStartLoading(mActivity, phone_account, "", sms, 3);
    }

    /**
     * The flag is the brand id as text when a brand is configured, otherwise "4"; the template
     * code is always "4". Only reply code 200 starts the countdown; other codes show the server
     * message, and failures show the failure string.
     */
    private void SendMSG(String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();
        requestBean.setPhoneNumbers(phone);
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("4");
        }
        requestBean.setTemplateCode("4");
        NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult obj) {
                if (obj.getCode() == 200) {
                    timecount.start();
                    show("验证码发送成功");
                } else {
                    show(obj.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                show(jsonResult);
            }
        });
    }

    private void show(String message) {
        AppUtil.show(mActivity, message);
    }

    /**
     * Inner (non-static) so the ticks can reach mSend of the enclosing holder.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mSend.setTextColor(BitmapCache.getMainTextColor());
            mSend.setText("获取验证码");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            mSend.setTextColor(Color.parseColor("#3B414D"));
            mSend.setClickable(false);
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
