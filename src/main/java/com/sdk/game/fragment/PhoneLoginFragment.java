/*
 * Drives a login screen with two panels: phone number plus SMS code, and a one-key login panel,
 * with their visibility chosen from two integer flags and SDKService.isShowOnekeyLogin. initView
 * binds the views and wires every listener. The send button validates the number and asks
 * NetworkManager for a code, and a 200 reply starts a 60-second TimeCount that locks the button.
 * The login button hands phone and code to mOnUserCallBack.onStartLoading, and the one-key buttons
 * only post a OneKeyLoginEvent on EventBus. Saved UserInfoBean rows in LitePal prefill the phone
 * field, may trigger auto-login, and feed a dropdown of past numbers that can also delete them.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.AccountListAdapter;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.event.OneKeyLoginEvent;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.PermissionUtil;
import com.sdk.game.view.HomeSelectorPopwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class PhoneLoginFragment extends BaseFragment {

    private EditText mAccount;
    private TextView mSend;
    private LinearLayout accountLl;
    /**
     * Countdown that disables the send button after a code is sent; it is cancelled in
     * onDestroyView.
     */
    private TimeCount timecount;
    private HomeSelectorPopwindow mShowAccountList;
    /**
     * Backing list shared with the dropdown adapter; it is cleared and refilled each time the list
     * opens, and shrunk in place on delete.
     */
    private List<UserInfoBean> userLoginInfos = new ArrayList<UserInfoBean>();
    private LinearLayout phoneLl;
    private LinearLayout oneKeyLl;
    private TextView toOneKeyLoginTv;
    Handler handler;
    /**
     * Both flags are stored by setShowModel so initView can reapply them when setShowModel ran
     * before the views existed.
     */
    private int isOpenOneKeyLogin;
    private int isVerificationCodeFirst;

    public PhoneLoginFragment() {
        super();
    }

    public PhoneLoginFragment(UserCallBack mOnUserCallBack) {
        super(mOnUserCallBack);
    }

    public static PhoneLoginFragment newInstance(UserCallBack mOnUserCallBack) {
        // The arguments bundle stays empty; the callback reaches the fragment only through the
        // constructor.
        Bundle args = new Bundle();
        PhoneLoginFragment fragment = new PhoneLoginFragment(mOnUserCallBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(Ry.layout.sdk_fragment_phone_login, null, false);
        initView(view);
        return view;
    }



    @SuppressLint("NewApi")
    private void initView(View rootview) {


        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds left by integer division,
        // e.g. 42999 ms gives "42秒".
        timecount = new TimeCount(60000, 1000);

        phoneLl = (LinearLayout) rootview.findViewById(Ry.id.sdkn_phone_login_model_ll);
        mAccount = (EditText) rootview.findViewById(Ry.id.sdkn_phone_login_et_phone);
        EditText codeInput = (EditText) rootview.findViewById(Ry.id.sdkn_phone_login_et_code);
        ImageView ivClear = (ImageView) rootview.findViewById(Ry.id.sdkn_phone_login_iv_clear);
        ImageView accountUp = (ImageView) rootview.findViewById(Ry.id.sdkn_phone_login_iv_account_up);
        mSend = (TextView) rootview.findViewById(Ry.id.sdkn_phone_login_tv_send_code);
        TextView loginBtn = (TextView) rootview.findViewById(Ry.id.sdkn_phone_login_btn);
        toOneKeyLoginTv = (TextView) rootview.findViewById(Ry.id.sdkn_phone_login_one_key_to_btn);
        accountLl = (LinearLayout) rootview.findViewById(Ry.id.sdkn_phone_login_ll);


        oneKeyLl = (LinearLayout) rootview.findViewById(Ry.id.sdkn_one_key_login_model_ll);
        TextView oneKeyPhoneTv = (TextView) rootview.findViewById(Ry.id.sdkn_one_key_login_phone_tv);
        TextView oneKeyExplainTv = (TextView) rootview.findViewById(Ry.id.sdkn_one_key_login_extain_tv);
        TextView oneKeyBtnTv = (TextView) rootview.findViewById(Ry.id.sdkn_one_key_login_btn);
        TextView toPhoneLoginTv = (TextView) rootview.findViewById(Ry.id.sdkn_phone_login_to_btn);


        // Both action buttons and the send text take their look from BitmapCache's shared main
        // drawable and colour.
        loginBtn.setBackground(BitmapCache.getMainDrawable(mActivity));
        oneKeyBtnTv.setBackground(BitmapCache.getMainDrawable(mActivity));
        mSend.setTextColor(BitmapCache.getMainTextColor());



        toPhoneLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the one-key panel to the phone panel locally, without notifying
                // anyone.
                oneKeyLl.setVisibility(View.GONE);
                phoneLl.setVisibility(View.VISIBLE);
            }
        });
        toOneKeyLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event; the actual one-key login is done by whatever subscribes to
                // OneKeyLoginEvent.
                EventBus.getDefault().post(new OneKeyLoginEvent());
            }
        });

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {

                // The clear icon is shown only while the phone field has text, so setText("") from
                // the icon also hides it.
                if (TextUtils.isEmpty(str)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccount.setText("");
            }
        });


        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before checking, so a number with spaces around it passes; empty and
                // malformed input get separate messages.
                String phone = mAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    show("请输入手机号码");
                    return;
                }
                if (!AccountValidatorUtil.isMobile(phone)) {

                    show("请输入正确的手机号！");
                    return;
                }
                SendMSG(phone);
            }
        });


        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_account = mAccount.getText().toString().trim();
                String sms = codeInput.getText().toString().trim();

                // Here an empty and a malformed number share one message, while the code is only
                // checked for being non-empty.
                if (TextUtils.isEmpty(phone_account) || !AccountValidatorUtil.isMobile(phone_account)) {
                    show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(sms)) {
                    show("请输入验证码");
                    return;
                }
                phoneRegister(phone_account, sms);
            }
        });


        accountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountList();
            }
        });
        oneKeyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OneKeyLoginEvent());
            }
        });
        // Reapplies whatever flags setShowModel stored earlier; with none set both are 0, which
        // shows the phone panel.
        setShowModel(isOpenOneKeyLogin, isVerificationCodeFirst);
        // findLast returns the most recently stored row; its phone, if any, prefills the field.
        UserInfoBean mUserInfoBean = LitePal.findLast(UserInfoBean.class);
        if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
            LogUtil.d("sdk", "phone:" + mUserInfoBean.getUserPhone());
            mAccount.setText(mUserInfoBean.getUserPhone());
        }
        // When AppUtil.isAutoLogin approves the saved user, login starts at once with its stored
        // name and password, code "0000" and type 1.
        if (mActivity != null && AppUtil.isAutoLogin(mActivity, mUserInfoBean)) {
            if (mOnUserCallBack != null) {
                mOnUserCallBack.onStartLoading(mActivity, mUserInfoBean.getUserName(), mUserInfoBean.getUserPassword(), "0000", 1);
            } else {
                LogUtil.d("sdk", "-----------mOnUserCallBack:----------null");
            }
        } else {
            LogUtil.d("sdk", "-----------isAutoLogin:----------false");
        }

    }

    /**
     * Both flags 0 shows the phone panel and hides the switch link, leaving oneKeyLl as it was.
     * Otherwise hideOneKeyLogin runs after selectShow, so its result wins for oneKeyLl and the
     * link. Example: isOpen=1, codeFirst=0, isShowOnekeyLogin true gives selectShow(false) (phone
     * gone, one-key shown), then hideOneKeyLogin(true) (one-key and link shown).
     */
    public void setShowModel(int isOpenOneKeyLogin, int isVerificationCodeFirst) {
        LogUtil.d("sdk", "isOpenOneKeyLogin:---" + isOpenOneKeyLogin + "---------isVerificationCodeFirst:" + isVerificationCodeFirst);
        this.isOpenOneKeyLogin = isOpenOneKeyLogin;
        this.isVerificationCodeFirst = isVerificationCodeFirst;
        if (isOpenOneKeyLogin == 0 && isVerificationCodeFirst == 0) {
            if (phoneLl != null)
                phoneLl.setVisibility(View.VISIBLE);
            if (toOneKeyLoginTv != null)
                toOneKeyLoginTv.setVisibility(View.GONE);

        } else {
            selectShow(isVerificationCodeFirst == 1 || !SDKService.isShowOnekeyLogin);
            hideOneKeyLogin(isOpenOneKeyLogin == 1 && SDKService.isShowOnekeyLogin);
        }
    }

    /**
     * true shows the phone panel and hides the one-key panel. The link back to one-key appears
     * only when the phone panel is shown and SDKService allows one-key login.
     */
    public void selectShow(boolean isSelect) {
        if (phoneLl != null) phoneLl.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (toOneKeyLoginTv != null)
            toOneKeyLoginTv.setVisibility(!isSelect || !SDKService.isShowOnekeyLogin ? View.GONE : View.VISIBLE);
        if (oneKeyLl != null) oneKeyLl.setVisibility(isSelect ? View.GONE : View.VISIBLE);
    }


    /**
     * Reports false when the view has not been created yet.
     */
    public boolean isOneKeyLoginVisible() {
        boolean isVisible = false;
        if (oneKeyLl != null) {
            isVisible = oneKeyLl.getVisibility() == View.VISIBLE;
            return isVisible;
        }
        return isVisible;
    }

    public void hideOneKeyLogin(boolean isShowOneKey) {
        if (oneKeyLl != null)
            oneKeyLl.setVisibility(isShowOneKey ? View.VISIBLE : View.GONE);

        if (toOneKeyLoginTv != null)
            toOneKeyLoginTv.setVisibility(isShowOneKey ? View.VISIBLE : View.GONE);

    }


    /**
     * Type 3 marks an SMS login; the password slot is passed empty and the code goes where the
     * auto-login path passes "0000".
     */
    protected void phoneRegister(String phone_account, String sms) {

        mOnUserCallBack.onStartLoading(mActivity, phone_account, "", sms, 3);

    }


    private void SendMSG(String username) {

        CodeRequestBean requestBean = new CodeRequestBean();
        requestBean.setPhoneNumbers(username);
        // The flag is the brand id from the init parameters when one is set, else the literal "4".
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId() + "");
        } else {
            requestBean.setFlag("4");

        }
        requestBean.setTemplateCode("4");


        NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult obj) {
                // Only a 200 result starts the countdown; any other code shows the server's
                // message and leaves the button usable.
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


    private void showAccountList() {
        // Without storage permission it shows a toast, requests it with request code 456 and opens
        // nothing.
        if (!PermissionUtil.canREAD_WRITE(mActivity)) {

            Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);

            return;
        }
        // A tap while the list is open just closes it, so the arrow toggles.
        if (mShowAccountList != null && mShowAccountList.isShowing()) {
            mShowAccountList.dismiss();
            return;
        }
        if (userLoginInfos != null) {
            userLoginInfos.clear();
        }

        List<UserInfoBean> userInfos = LitePal.findAll(UserInfoBean.class);

        if (userInfos == null) return;
        // Walks the query result backwards and skips rows without a phone, so the list shows only
        // phone accounts in reverse of the returned order.
        for (int i = userInfos.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(userInfos.get(i).getUserPhone())) continue;
            userLoginInfos.add(userInfos.get(i));
        }

        int size = userLoginInfos.size();
        // With no phone accounts saved, no popup is created.
        if (size == 0) return;

        final AccountListAdapter adapter = new AccountListAdapter(userLoginInfos, mActivity);
        adapter.setOnclick(new AccountListAdapter.Onclick() {
            @Override
            public void onClick(UserInfoBean item) {
                if (TextUtils.isEmpty(item.getUserPhone())) {
                    mAccount.setText(item.getUserPhone());
                } else {
                    mAccount.setText(item.getUserPhone());
                }

                mShowAccountList.dismiss();

            }

            @Override
            public void onDelete(UserInfoBean item) {
                if (!PermissionUtil.canREAD_WRITE(mActivity)) {
                    Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
                    return;
                }

                // If the field holds the number being deleted, it is cleared too.
                if (mAccount.getText().toString().trim().equals(item.getUserPhone())) {
                    mAccount.setText("");
                }

                // Deletes every stored row with that phone, not only the tapped item.
                LitePal.deleteAll(UserInfoBean.class, "userPhone=?", item.getUserPhone());
                userLoginInfos.remove(item);
                if (mShowAccountList != null) {


                    // Once deletions bring the list down to three entries, the popup height
                    // becomes wrap content.
                    if (userLoginInfos.size() == 3) {
                        mShowAccountList.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    }

                }

                adapter.notifyDataSetChanged();
                // Removing the last entry closes the popup.
                if (userLoginInfos.size() == 0) {
                    mShowAccountList.dismiss();
                }

            }
        });
        // A fresh popup is built on each open; being new, it is not showing, so it drops down
        // under the account row.
        mShowAccountList = new HomeSelectorPopwindow(mActivity, adapter);
        if (mShowAccountList != null) {
            if (!mShowAccountList.isShowing()) {
                mShowAccountList.showAsDropDown(accountLl);
            } else {
                mShowAccountList.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to mSend after the view is gone.
        if (timecount != null) {
            timecount.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Inner class so its callbacks can reach mSend; it changes only that view's colour, text and
     * clickability.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSend.setTextColor(BitmapCache.getMainTextColor());
            mSend.setText("获取验证码");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Grey text and a non-clickable button for the whole countdown; onFinish restores the
            // main colour, label and clicks.
            mSend.setTextColor(Color.parseColor("#3B414D"));
            mSend.setClickable(false);
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
