/*
 * Drives an account-registration form inside an existing root view. All listeners are wired once
 * in the constructor, and every outcome is routed through the UserCallBack. Back and close both
 * return to login. One link opens the terms page, and another switches to phone registration. The
 * register button validates the account and password before handing them to onStartLoading.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;

public class AccountRegisterHolder {
    private static final String TAG = AccountRegisterHolder.class.getSimpleName();
    private Activity mActivity;
    private View mRoot;
    private UserCallBack mOnUserCallBack;
    private boolean showpwd;
    private String account;
    Handler handler;


    /**
     * Fields are assigned before init runs because the listeners it installs use mActivity and
     * mOnUserCallBack. The root must already contain every view id that init looks up.
     */
    public AccountRegisterHolder(View root, Activity activity, UserCallBack onRegisterCallBack) {
        mActivity = activity;
        mRoot = root;
        mOnUserCallBack = onRegisterCallBack;
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        final EditText accountInput = mRoot.findViewById(Ry.id.sdkn_account_register_et_account);
        final EditText pwdInput = mRoot.findViewById(Ry.id.sdkn_account_register_et_password);
        final ImageView passShow = mRoot.findViewById(Ry.id.sdkn_account_register_pass_show);
        TextView registerBtn = mRoot.findViewById(Ry.id.sdkn_account_register_btn);
        ImageView back = mRoot.findViewById(Ry.id.sdkn_account_register_iv_back);
        ImageView close = mRoot.findViewById(Ry.id.sdkn_account_register_iv_close);
        TextView toPhoneRegist = mRoot.findViewById(Ry.id.sdkn_account_register_tv_to_phone_regist);
        TextView toTermsOfService = mRoot.findViewById(Ry.id.sdkn_account_register_tv_to_terms_of_service);

        toTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The brand's regAgree value is used only when it is non-empty and contains
                // "http". Otherwise, or when there is no brand bean, a fixed default page is used.
                // For example, a regAgree of "terms" falls back to the default.
                if (SDKService.mInitParam.getCompanyBrandBean() != null) {
                    String regAgress = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    if (!TextUtils.isEmpty(regAgress) && regAgress.contains("http")) {
                        url = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    } else {
                        url = "http://sdkadmin.gamehost.example/sdkYG.html";
                    }
                }else{
                    url = "http://sdkadmin.gamehost.example/sdkYG.html";
                }
                // The chosen URL is opened through SDKActivity with type 2.
                SDKActivity.newInstance(mActivity, 2, url);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToLogin();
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
                // showpwd starts false, so the first tap reveals the password and the next tap
                // hides it again.
                if (showpwd) {
                    // Hiding restores text class plus the password variation. Showing sets text
                    // class plus the visible-password variation.
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passShow.setSelected(false);
                    showpwd = false;
                } else {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passShow.setSelected(true);
                    showpwd = true;
                }
                // After the input type changes, the cursor is put back at the end of the text so
                // typing continues from there.
                pwdInput.setSelection(pwdInput.getText().toString().length());
            }
        });

        toPhoneRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToPhoneRegister();
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_account = accountInput.getText().toString().trim();
                final String pwd = pwdInput.getText().toString().trim();

                // Both values are trimmed first, so an input of only spaces counts as empty. The
                // checks run in this order: account non-empty and a valid username, then password
                // non-empty, then password format. The first failure shows its message and stops.
                if (!TextUtils.isEmpty(phone_account) && AccountValidatorUtil.isUsername(phone_account)) {
                    if (TextUtils.isEmpty(pwd)) {
                        show("请输入密码");
                        return;
                    }
                    if (AccountValidatorUtil.isPassword(pwd)) {
                    } else {
                        show("密码格式错误");
                        return;
                    }

                    accountRegister(phone_account, pwd);
                } else {
                    show("请输入用户名/手机号");
                }
            }
        });
    }

    /**
     * The credentials are passed with an empty string and the value 1. The method is protected so
     * that subclasses can replace the registration step.
     */
    protected void accountRegister(String phone_account, String pwd) {
        mOnUserCallBack.onStartLoading(mActivity, phone_account, pwd, "", 1);
    }

    private void show(String s) {
        AppUtil.show(mActivity, s);
    }


}
