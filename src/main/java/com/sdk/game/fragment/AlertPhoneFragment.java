/*
 * Phone screen serving two flows, chosen by the actionparam argument: binding a phone, or, for any
 * other title, first proving ownership of the phone already bound. The user requests an SMS code
 * through NetworkManager.getCode; on success a 60-second TimeCount disables the send button. Phone
 * and code are then submitted through checkUserAndPhone, and a 200 response jumps to
 * BindPhoneFragment with the change-phone title. Other responses and failures are shown as
 * messages. It reads the logged-in user and the init parameters from static fields of SDKService.
 */
package com.sdk.game.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.BitmapCache;

public class AlertPhoneFragment extends BaseFragment {
    public static final String TAG = AlertPhoneFragment.class.getSimpleName();
    EditText input_phone;
    EditText input_code;
    TextView btn;
    private TextView sendCode;
    String title;
    /**
     * Countdown that drives the send-code button; created in initView and cancelled in
     * onDestroyView.
     */
    TimeCount timeCount;

    String regex;

    public AlertPhoneFragment() {
    }

    public AlertPhoneFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        regex =
                "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    }

    public static AlertPhoneFragment newInstance(OnFragmentJumpListener onFragJumpListener,
        String actionparam) {
        Bundle args = new Bundle();
        args.putString("actionparam", actionparam);
        AlertPhoneFragment fragment = new AlertPhoneFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_bind_phone, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Counts 60000 ms in 1000 ms steps, so the send button shows a seconds countdown for one
        // minute after a code is sent.
        timeCount = new TimeCount(60000, 1000);
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_bind_phone_iv_back);
        input_phone = (EditText) view.findViewById(Ry.id.sdkn_bind_phone_et_phone);
        input_code = (EditText) view.findViewById(Ry.id.sdkn_bind_phone_et_code);
        sendCode = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_tv_send_code);
        btn = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_btn);
        TextView tvTitle = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_tv_title);
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));
        sendCode.setTextColor(BitmapCache.getMainTextColor());
        // Without arguments, the title and button keep their layout text. The bind title is used
        // when the argument is missing or null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("actionparam", "绑定手机");
            tvTitle.setText(title);
            // Any other title starts the verify-old-phone step: the field is filled with the bound
            // phone and the button reads next step. isLegal(phone) compares against that exact
            // button text to tell the modes apart, so the two must change together.
            if ("绑定手机".equals(title)) {
                btn.setText("绑定");
            } else {
                // 首先验证旧手机
                input_phone.setText(SDKService.mUserInfoBean.getUserPhone());
                btn.setText("下一步");
            }
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = input_phone.getText().toString().trim();
                // Sending a code requires a phone that passes isLegal and a logged-in user in
                // SDKService.
                if (isLegal(phone)) {
                    if (null == SDKService.mUserInfoBean) {
                        show("请重新登录后尝试操作！");
                        return;
                    }
                    sendMsg(phone);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = input_phone.getText().toString().trim();
                String code = input_code.getText().toString().trim();
                // Both modes submit through checkPhone; the code must be non-empty, and its format
                // is not checked here.
                if (isLegal(phone, code)) {
                    if (null == SDKService.mUserInfoBean) {
                        show("请重新登录后尝试操作！");
                        return;
                    }
                    checkPhone(phone, code);
                }
            }
        });
    }

    protected void checkPhone(String phone, String code) {
        UserRequestBean requestBean = new UserRequestBean();
        requestBean.setCode(code);
        requestBean.setPhone(phone);
        // The user id is turned into a string by concatenating it with an empty string.
        requestBean.setUserId("" + SDKService.mUserInfoBean.getUserId());
        NetworkManager.getInstance(getActivity()).checkUserAndPhone(requestBean,
                new SDKNetCallBack() {
                    @Override
                    public <T> void onSuccess(JsonResult<T> obj) {
                        // Only code 200 counts as success. It moves on by passing null as the
                        // fragment, BindPhoneFragment's TAG as the action and the change-phone
                        // title.
                        if (obj.getCode() == 200) {
                            show("校验成功");
                            onJump(null, BindPhoneFragment.TAG, "改绑手机");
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

    private void sendMsg(String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();
        requestBean.setPhoneNumbers(phone);
        // The flag is the company brand id when the init parameters carry a brand, and 2
        // otherwise; the template code is always 3 here.
        if (null != SDKService.mInitParam.getCompanyBrandBean()) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("2");
        }
        requestBean.setTemplateCode("3");
        NetworkManager.getInstance(getActivity()).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult obj) {
                // The countdown starts only after the server accepts the request, so after a
                // failed send the button can be tapped again at once.
                if (obj.getCode() == 200) {
                    timeCount.start();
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

    /**
     * Checks, in order, for an empty phone, the mobile format and an empty code, showing the first
     * failing message and returning false.
     */
    private boolean isLegal(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            show("手机号码不能为空！");
            return false;
        }
        if (!AccountValidatorUtil.isMobile(phone)) {
            show("请输入正确的手机号！");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            show("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * In the verify step, the typed phone must equal the bound phone before the empty and format
     * checks run.
     */
    private boolean isLegal(String phone) {
        if (btn.getText().toString().trim().equals("下一步")) {
            if (!phone.equals(SDKService.mUserInfoBean.getUserPhone())) {
                show("请输入绑定的手机号！");
                return false;
            }
        }
        if (TextUtils.isEmpty(phone)) {
            show("手机号码不能为空！");
            return false;
        }
        if (!AccountValidatorUtil.isMobile(phone)) {
            show("请输入正确的手机号！");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer keeps onTick and onFinish from touching views after they are torn
        // down.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Inner class, so its callbacks can update the enclosing fragment's sendCode view.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCode.setText("获取验证码");
            sendCode.setTextColor(BitmapCache.getMainTextColor());
            sendCode.setClickable(true);
        }

        /**
         * Each tick disables the button and shows whole seconds left; for example, 42500 ms
         * remaining shows 42 seconds. onFinish restores the label, colour and clickability.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            sendCode.setTextColor(Color.parseColor("#3B414D"));
            sendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
