/*
 * Drives a password-reset page on an already inflated view: a phone number, an SMS code and a new
 * password are read from its inputs, checked locally, and sent to the server through
 * NetworkManager. Sending a code starts a 60-second TimeCount that disables the send button and
 * shows the seconds left. The caller's click listener is called with a null view to leave the
 * page. That happens from the back and close buttons and after a successful reset, and each of
 * these paths first cancels the countdown.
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
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.Md5Util;

@SuppressLint("NewApi")
public class ForgetThePasswordHolder {
    private static final String TAG = ForgetThePasswordHolder.class.getSimpleName();
    private View mRoot;
    private Activity mActivity;
    Handler handler;
    private TextView mSend;
    /**
     * Shared state: the send handler starts it only after a code-200 reply, and back, close and a
     * successful reset cancel it.
     */
    private TimeCount timecount;
    private String account;
    /**
     * True while the password field shows plain text; it starts false, which matches a masked
     * field.
     */
    private boolean showpwd;
    /**
     * Supplied by the caller and called with a null view whenever this page should close, so the
     * caller must not rely on the view argument.
     */
    private View.OnClickListener mOnClickListener;

    public ForgetThePasswordHolder(View root, Activity activity, View.OnClickListener mOnClickListener) {
        mActivity = activity;
        mRoot = root;
        this.mOnClickListener = mOnClickListener;
        // 60000 ms in total with a 1000 ms tick, which gives the 60-second resend lock handled in
        // TimeCount.
        timecount = new TimeCount(60000, 1000);
        init();
    }

    private void init() {

        EditText accountInput = mRoot.findViewById(Ry.id.sdkn_forget_the_password_et_account);
        EditText codeInput = mRoot.findViewById(Ry.id.sdkn_forget_the_password_et_code);
        EditText pwdInput = mRoot.findViewById(Ry.id.sdkn_forget_the_password_et_password);
        ImageView passShow = mRoot.findViewById(Ry.id.sdkn_forget_the_password_pass_show);
        TextView resetBtn = mRoot.findViewById(Ry.id.sdkn_forget_the_password_btn);
        mSend = mRoot.findViewById(Ry.id.sdkn_forget_the_password_tv_send_code);
        ImageView back = mRoot.findViewById(Ry.id.sdkn_forget_the_password_iv_back);
        TextView title = mRoot.findViewById(Ry.id.sdkn_forget_the_password_tv_title);
        ImageView close = mRoot.findViewById(Ry.id.sdkn_forget_the_password_iv_close);
        mSend.setTextColor(BitmapCache.getMainTextColor());
        resetBtn.setBackground(BitmapCache.getMainDrawable(mActivity));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timecount.cancel();
                mOnClickListener.onClick(null);
            }
        });
        title.setText("找回密码");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timecount.cancel();
                mOnClickListener.onClick(null);
            }
        });
        passShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the input type moves the cursor, so the final setSelection puts it back
                // after the last character; the selected state of the icon mirrors showpwd.
                if (showpwd) {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passShow.setSelected(false);
                    showpwd = false;
                } else {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passShow.setSelected(true);
                    showpwd = true;
                }
                pwdInput.setSelection(pwdInput.getText().toString().length());
            }
        });


        // The phone is checked for emptiness and then for format before any request, so an empty
        // field shows only the first prompt.
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    show("请输入手机号码");
                    return;
                }
                if (!AccountValidatorUtil.isMobile(phone)) {
                    show("手机号码格式错误");
                    return;
                }
                SendMSG(phone);
            }
        });
        // Checks run in a fixed order and stop at the first failure: phone empty, phone format,
        // password empty, password format, code empty. The SMS code is only checked for being
        // non-empty, and its correctness is left to the server.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone_account = accountInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                String sms = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone_account)) {
                    show("请输入手机号码");
                    return;
                }
                if (!AccountValidatorUtil.isMobile(phone_account)) {
                    show("手机号码格式错误");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    show("请输入密码");
                    return;
                }
                if (!AccountValidatorUtil.isPassword(pwd)) {
                    show("密码格式错误");
                    return;
                }
                if (TextUtils.isEmpty(sms)) {
                    show("请输入验证码");
                    return;
                }
                forgetThePassword(phone_account, pwd, sms);
            }
        });
    }

    /**
     * Builds the reset request from the three validated values and shows a progress dialog until
     * the server answers.
     */
    protected void forgetThePassword(String phone_account, String pwd, String sms) {
        UserRequestBean requestBean = new UserRequestBean();
        requestBean.setPhone(phone_account);
        requestBean.setCode(sms);
        // The request carries the result of Md5Util.md5(pwd), not the typed text.
        requestBean.setPassword(Md5Util.md5(pwd));
        Dialogs.showProgressDialog(mActivity, false);
        NetworkManager.getInstance(mActivity).onFindPwd(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(final JsonResult<T> obj) {

                // Code 200 closes the page once the dialog is dismissed. Any other code only shows
                // its message, so the user can correct the input and retry.
                Dialogs.dismissProgressDialog(1500, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (obj.getCode() == 200) {
                            timecount.cancel();
                            mOnClickListener.onClick(null);
                            AppUtil.show(mActivity, "修改成功");
                        } else {
                            AppUtil.show(mActivity, obj.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFail(String jsonResult) {
                // On a failed request the message is shown and the page stays open.
                AppUtil.show(mActivity, jsonResult);
                Dialogs.dismissProgressDialog();
            }
        });


    }

    /**
     * Requests an SMS code for the phone. The countdown starts only when the server answers with
     * code 200, so a rejected or failed send leaves the button usable right away.
     */
    private void SendMSG(String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();
        requestBean.setPhoneNumbers(phone);
        // The flag is the company brand id as a string when the init parameters carry a brand,
        // otherwise the fixed value "2"; the template code is always "7".
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("2");
        }
        requestBean.setTemplateCode("7");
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

    private void show(String s) {
        AppUtil.show(mActivity, s);
    }

    /**
     * Counts down on the send label. Each tick greys the label out, makes it unclickable and shows
     * the whole seconds left; finishing restores the main text color, the original label and
     * clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSend.setTextColor(BitmapCache.getMainTextColor());
            mSend.setText("获取验证码");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mSend.setTextColor(Color.parseColor("#3B414D"));
            mSend.setClickable(false);
            // Integer division truncates, so 59999 ms left shows 59 and 1500 ms shows 1.
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
