/*
 * Runs a phone-number registration form: it reads the phone, SMS code and password fields,
 * requests a verification code for the phone, and hands validated input to the UserCallBack to
 * start registering. Back, close and the account-registration link are passed to the callback,
 * while the terms link opens SDKActivity with a chosen URL. A code request that the server accepts
 * starts a 60-second countdown that keeps the send button blocked and shows the seconds left until
 * it ends. The constructor does all wiring at once, so the root view must already hold every
 * looked-up id.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;

public class PhoneRegisterHolder {
    private static final String TAG = PhoneRegisterHolder.class.getSimpleName();
    private Activity mActivity;
    private View mRoot;
    private String account;
    /**
     * True while the password is shown as plain text; only the eye icon toggles it.
     */
    private boolean showpwd;
    private TextView mSend;
    private UserCallBack mOnUserCallBack;
    /**
     * One countdown instance, started again each time the server accepts a code request.
     */
    private TimeCount timecount;
    Handler handler;

    public PhoneRegisterHolder(View root, Activity activity, UserCallBack onRegisterCallBack) {
        this.mActivity = activity;
        this.mRoot = root;
        this.mOnUserCallBack = onRegisterCallBack;
        timecount = new TimeCount(60000, 1000);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        EditText accountInput = mRoot.findViewById(Ry.id.sdkn_phone_register_et_account);
        EditText codeInput = mRoot.findViewById(Ry.id.sdkn_phone_register_et_code);
        EditText pwdInput = mRoot.findViewById(Ry.id.sdkn_phone_register_et_password);
        ImageView passShow = mRoot.findViewById(Ry.id.sdkn_phone_register_pass_show);
        TextView registerBtn = mRoot.findViewById(Ry.id.sdkn_phone_register_btn);
        mSend = mRoot.findViewById(Ry.id.sdkn_phone_register_tv_send_code);
        ImageView back = mRoot.findViewById(Ry.id.sdkn_phone_register_iv_back);
        ImageView close = mRoot.findViewById(Ry.id.sdkn_phone_register_iv_close);
        TextView toAccuntRegist = mRoot.findViewById(Ry.id.sdkn_phone_register_tv_to_account_regist);
        TextView title = mRoot.findViewById(Ry.id.sdkn_phone_registe_tv_title);
        TextView toTermsOfService = mRoot.findViewById(Ry.id.sdkn_phone_register_tv_to_terms_of_service);
        // Button, terms link and send label take the brand's main drawable and text color.
        registerBtn.setBackground(BitmapCache.getMainDrawable(mActivity));
        toTermsOfService.setTextColor(BitmapCache.getMainTextColor());
        mSend.setTextColor(BitmapCache.getMainTextColor());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and close both return to the login screen through the callback.
                mOnUserCallBack.onToLogin();
            }
        });

        toTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configured agreement address is used only when it is non-empty and contains
                // "http"; a value such as "agreement.html" without a scheme, or no brand config at
                // all, falls back to the default page.
                String url = "";
                if(SDKService.mInitParam.getCompanyBrandBean() != null) {
                    String regAgress = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    if (TextUtils.isEmpty(regAgress) || !regAgress.contains("http")) {
                        url = "http://terms.example/agreement.html";
                    } else {
                        url = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    }
                }else{
                    url = "http://terms.example/agreement.html";
                }
                SDKActivity.newInstance(mActivity,2, url);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToLogin();
            }
        });

        passShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PASSWORD variation masks the text and VISIBLE_PASSWORD shows it; the selected
                // state drives the icon.
                if (showpwd) {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passShow.setSelected(false);
                    showpwd = false;
                } else {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passShow.setSelected(true);
                    showpwd = true;
                }
                // Changing the input type moves the cursor, so this puts it back at the end of the
                // text.
                pwdInput.setSelection(pwdInput.getText().toString().length());
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so surrounding spaces do not fail the mobile-number check.
                String phone = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    show("请输入手机号码");
                    return;
                } else {
                    // The number format rule lives in AccountValidatorUtil; a number that fails it
                    // is never sent to the server.
                    if (!AccountValidatorUtil.isMobile(phone)) {
                        show("请输入正确的手机号！");
                        return;
                    }
                    SendMSG(phone);
                    return;
                }

            }
        });


        toAccuntRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToAccountRegister();
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_account = accountInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                String sms = codeInput.getText().toString().trim();
                // An empty and a malformed phone share one message, and each check returns early,
                // so only the first problem is shown.
                if (TextUtils.isEmpty(phone_account) || !AccountValidatorUtil.isMobile(phone_account)) {
                    show("请输入用户名/手机号");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    show("请输入密码");
                    return;
                }

                // The password format is checked only after it is known to be non-empty.
                if (!AccountValidatorUtil.isPassword(pwd)) {
                    show("密码格式错误");
                    return;
                }

                if (TextUtils.isEmpty(sms)) {
                    show("请输入验证码");
                    return;
                }

                // Reached only when all four checks pass.
                phoneRegister(phone_account, pwd, sms);
            }
        });
        // The title is set after the listeners and does not depend on them.
        title.setText("手机号注冊");
    }

    protected void phoneRegister(String phone_account, String pwd, String sms) {
        // Passes the three fields to the callback with the fixed mode value 2; registration itself
        // happens in the callback, and being protected, a subclass can override this step.
        mOnUserCallBack.onStartLoading(mActivity, phone_account, pwd, sms, 2);
    }

    private void SendMSG(String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();

        requestBean.setPhoneNumbers(phone);
        // The flag is the brand id when brand config is present, otherwise "2".
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("2");
        }
        // The template code is fixed to "6" here, while the payment view sends its own value.
        requestBean.setTemplateCode("6");

        //发送验证码
        NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // Only code 200 counts as sent; other codes show the server message and leave the
                // button usable.
                if (obj.getCode() == 200) {
                    //验证码发送成功
                    timecount.start();
                    show("验证码发送成功");
                } else {
                    show(obj.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                // The failure text is shown as received.
                show(jsonResult);
            }
        });
    }

    private void show(String s) {
        AppUtil.show(mActivity, s);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores theme color, label and clickability when 60 seconds have passed.
            mSend.setTextColor(BitmapCache.getMainTextColor());
            mSend.setText("获取验证码");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks clicks while counting; for example 12800 ms left shows "12秒".
            mSend.setTextColor(Color.parseColor("#3B414D"));
            mSend.setClickable(false);
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
