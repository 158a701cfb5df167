/*
 * Lets a logged-in user bind a phone number to the account, or change the bound one, after
 * requesting an SMS verification code. The send-code link validates the number and calls sendMsg,
 * which starts a 60-second TimeCount only after the server accepts; the countdown locks the link
 * and shows the seconds left. The submit button validates number and code, then picks bindPhone or
 * changeBindPhone by comparing the title taken from the arguments. Both flows write the new number
 * into the shared SDKService.mUserInfoBean, post a UserEvent and persist it through
 * UserInfoDataUtil; the change flow also rewrites the LitePal row and jumps to MeFragment.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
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
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.UserEvent;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.UserInfoDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

@SuppressLint("NewApi")
public class BindPhoneFragment extends BaseFragment {
    public final static String TAG = BindPhoneFragment.class.getSimpleName();

    TextView btn;
    EditText input_code;
    EditText input_phone;
    String regex;
    private TextView sendCode;
    TimeCount timeCount;// 计算时间
    //用于区分是修改还是绑定
    String title;

    public BindPhoneFragment() {
    }

    public BindPhoneFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        this.regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    }

    /**
     * The actionparam string becomes the screen title and also picks the flow: exactly "绑定手机"
     * selects bindPhone, any other value selects changeBindPhone.
     */
    public static BindPhoneFragment newInstance(OnFragmentJumpListener onFragJumpListener, String actionparam) {
        Bundle args = new Bundle();
        args.putString("actionparam", actionparam);
        BindPhoneFragment fragment = new BindPhoneFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_bind_phone, null, false);
        initView(view);
        return view;
    }

    /**
     * 初始化View
     */
    private void initView(View view) {

        // 60000 ms total with 1000 ms ticks locks the send-code link for about a minute. The timer
        // belongs to this view, so onDestroyView cancels the one started here.
        timeCount = new TimeCount(60000, 1000);

        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_bind_phone_iv_back);
        input_phone = (EditText) view.findViewById(Ry.id.sdkn_bind_phone_et_phone);
        input_code = (EditText) view.findViewById(Ry.id.sdkn_bind_phone_et_code);
        sendCode = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_tv_send_code);

        btn = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_btn);

        TextView tvTitle = (TextView) view.findViewById(Ry.id.sdkn_bind_phone_tv_title);

        // Button background and link colour come from BitmapCache so they follow the configured
        // theme.
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));
        sendCode.setTextColor(BitmapCache.getMainTextColor());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default applies only when the key is absent; with no arguments at all, title
            // stays null and a submit takes the change-binding path.
            title = bundle.getString("actionparam", "绑定手机");
            tvTitle.setText(title);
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
                if (isLegal(phone)) {
                    // The login check runs after input validation, so input errors are reported
                    // first; sendMsg and the submit flows dereference mUserInfoBean and must not
                    // run without it.
                    if (SDKService.mUserInfoBean == null) {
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
                final String phone = input_phone.getText().toString().trim();
                final String code = input_code.getText().toString().trim();
                if (isLegal(phone, code)) {
                    if (SDKService.mUserInfoBean == null) {
                        show("请重新登录后尝试操作！");
                        return;
                    }
                    // Plain string equality against the title, e.g. a title of "改绑手机" or null
                    // falls through to changeBindPhone.
                    if ("绑定手机".equals(title)) {
                        bindPhone(phone, code);
                    } else {
                        changeBindPhone(phone, code);
                    }
                }
            }
        });

    }

    /**
     * Sends number, code and user id to the change endpoint; only result code 200 counts as
     * success, any other code or a transport failure just shows the message and leaves local state
     * untouched.
     */
    protected void changeBindPhone(final String phone, String code) {
        UserRequestBean requestBean = new UserRequestBean();
        requestBean.setCode(code);
        requestBean.setPhone(phone);
        requestBean.setUserId(SDKService.mUserInfoBean.getUserId() + "");
        NetworkManager.getInstance(getActivity()).changeBindPhone(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> result) {
                if (result.getCode() == 200) {
                    //改绑成功；
                    SDKService.mUserInfoBean.setUserPhone(phone);
                    show("改绑成功");
                    EventBus.getDefault().post(new UserEvent(phone));
                    AppUtil.hideInput(mActivity);
                    //手机改变刷新到本地数据库
                    LitePal.deleteAll(UserInfoBean.class, "userId=?", SDKService.mUserInfoBean.getUserId() + "");
                    SDKService.mUserInfoBean.clearSavedState();
                    SDKService.mUserInfoBean.save();

                    // onClear runs before the jump back to MeFragment with the "改绑手机" title.
                    BindPhoneFragment.this.onClear();
                    BindPhoneFragment.this.onJump(null, MeFragment.TAG, "改绑手机");
                    //手机刷新
                    UserInfoDataUtil.updateLoadUserInfo(SDKService.mUserInfoBean);
                } else {
                    show(result.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                show(jsonResult);
            }
        });
    }

    /**
     * Same request shape as changeBindPhone but on the bind endpoint; on success it updates memory
     * and UserInfoDataUtil only, with no LitePal rewrite, then returns to the previous screen.
     */
    protected void bindPhone(final String phone, String code) {
        UserRequestBean requestBean = new UserRequestBean();
        requestBean.setCode(code);
        requestBean.setPhone(phone);
        requestBean.setUserId(SDKService.mUserInfoBean.getUserId() + "");
        NetworkManager.getInstance(getActivity()).onBindPhone(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> result) {
                if (result.getCode() == 200) {
                    //绑定成功；
                    SDKService.mUserInfoBean.setUserPhone(phone);
                    show("绑定成功");
                    EventBus.getDefault().post(new UserEvent(phone));
                    AppUtil.hideInput(mActivity);
                    //通过数据库更新
                    UserInfoDataUtil.updateLoadUserInfo(SDKService.mUserInfoBean);
                    onBack();
                } else {
                    show(result.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                show(jsonResult);
            }
        });
    }

    /**
     * 手机号和验证码校验 显示提示消息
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

        // The code is only checked for emptiness; its length and value are left to the server.
        if (TextUtils.isEmpty(code)) {
            show("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 手机号校验 显示提示消息
     */
    private boolean isLegal(String phone) {
        // Same first two checks as the two-argument isLegal, used before a code has been entered.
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

    /**
     * 发送验证码到服务端
     */
    private void sendMsg(final String phone) {
        CodeRequestBean requestBean = new CodeRequestBean();
        requestBean.setPhoneNumbers(phone);
        // The flag is the brand bean's id when the init params carry one, otherwise the fixed "2";
        // the template code is always "8" for this screen.
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("2");
        }
        requestBean.setTemplateCode("8");
        NetworkManager.getInstance(getActivity()).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 200) {
                    // The countdown starts only on code 200, so a rejected or failed request
                    // leaves the link clickable for an immediate retry.
                    timeCount.start();
                } else {
                    show(result.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                show(jsonResult);
            }
        });
    }




    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from writing to sendCode after its view is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 重写计时工具类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the link text, theme colour and clickability once the minute has run out.
            sendCode.setText("获取验证码");
            sendCode.setTextColor(BitmapCache.getMainTextColor());
            sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, including the first one the timer fires at
            // start.
            sendCode.setClickable(false);
            sendCode.setTextColor(Color.parseColor("#3B414D"));
            // Integer division drops the fraction, e.g. 42800 ms left shows "42秒".
            sendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
