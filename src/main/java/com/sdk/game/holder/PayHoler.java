/*
 * Drives a payment confirmation view that asks for an SMS verification code before paying with a
 * stored currency. The constructor stores its arguments, creates a 60-second countdown and wires
 * the views. The caller's single listener gets every close request and the final payment step: it
 * is called with null when the view should close and with the code field when a non-empty code was
 * entered. Sending a code needs a logged-in user with a bound phone, and a send that the server
 * accepts starts the countdown, which keeps the send button blocked until it ends.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.SelectItemEvent;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;

import org.greenrobot.eventbus.EventBus;

public class PayHoler {
    TextView mSend, mPayBtn;
    ImageView mClose;
    View mRoot;
    EditText mCode;
    /**
     * Sent as the SMS template code and also picks the label: 9 shows game-currency payment, any
     * other value shows platform-currency payment.
     */
    int templateCode;
    TimeCount timecount;
    Activity mActivity;
    View.OnClickListener onClickListener;
    /**
     * Amount in hundredths of the displayed unit; init divides it by 100 before showing it.
     */
    int money;

    public PayHoler(View root, Activity activity,int money, int templateCode,View.OnClickListener onClickListener) {
        this.mRoot = root;
        this.mActivity = activity;
        this.money = money;
        this.templateCode = templateCode;
        this.onClickListener = onClickListener;
        // Total 60000 ms with 1000 ms ticks; it is started only after the server accepts a code
        // request.
        timecount = new TimeCount(60000, 1000);
        init();
    }

    private void init() {
        mSend = mRoot.findViewById(Ry.id.sdkn_pay_tv_send_code);
        mClose = mRoot.findViewById(Ry.id.sdkn_pay_iv_close);
        TextView mMoney = mRoot.findViewById(Ry.id.sdkn_pay_tv_moeny);
        TextView mContent = mRoot.findViewById(Ry.id.sdkn_pay_tv_content);
        mCode = mRoot.findViewById(Ry.id.sdkn_pay_et_code);
        mPayBtn = mRoot.findViewById(Ry.id.sdkn_pay_btn);
        mSend.setTextColor(BitmapCache.getMainTextColor());

        // For example, money 1250 becomes 12.5 before showMoney formats it, and the yuan sign is
        // put in front.
        mMoney.setText("￥"+AccountValidatorUtil.showMoney(money/100.0));

        if(templateCode ==9){
            mContent.setText("游戏币支付");
        }else{
            mContent.setText("平台币支付");
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null argument lets the caller tell a close apart from the pay step, which
                // passes mCode instead.
                onClickListener.onClick(null);
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user there is no phone to send to, so nothing is requested.
                if(SDKService.mUserInfoBean == null){
                    show("请重新登录后尝试操作！");
                    return;
                }

                String phone = SDKService.mUserInfoBean.getUserPhone();
                if(TextUtils.isEmpty(phone)){
                    // Closes this view first, then posts an event naming the bind-phone fragment
                    // so a subscriber can open that page.
                    onClickListener.onClick(null);
                    show("请先绑定手机号码");
                    EventBus.getDefault().post(new SelectItemEvent(1, BindPhoneFragment.TAG,"绑定手机"));
                    return;
                }else{
                    SendMSG(phone);
                }
            }
        });

        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code made only of spaces counts as empty and is rejected.
                String code = mCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    show("验证码不能为空");
                }else{
                    onPay(code);
                }
            }
        });
    }

    protected void onPay(String code) {
        // Hands the code field itself to the caller; being protected, a subclass can replace this
        // payment step.
        onClickListener.onClick(mCode);
    }

    protected void SendMSG(String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();

        requestBean.setPhoneNumbers(phone);
        // The flag is the brand id when brand config is present, otherwise "2".
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("2");
        }
        requestBean.setTemplateCode(templateCode + "");

        //发送验证码
        NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // Only code 200 counts as sent; any other code shows the server message and leaves
                // the button usable.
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
        AppUtil.show(mActivity,s);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, theme color and clickability so a new code can be requested.
            mSend.setText("获取验证码");
            mSend.setTextColor(BitmapCache.getMainTextColor());
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks clicks while counting; for example 45300 ms left shows "45 秒".
            mSend.setClickable(false);
            mSend.setTextColor(Color.parseColor("#3B414D"));
            mSend.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
