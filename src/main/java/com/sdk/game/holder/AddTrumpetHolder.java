/*
 * Runs the add-sub-account form inside a CommonDialog. The entered name is validated locally and
 * then sent with the current user's id through onSubUser. On success, either the returned
 * TrumpetBean is appended to the shared sub-user list or, when none comes back, user info is
 * refreshed from the server. Both success paths dismiss the dialog, call trumpetNotifyDataChanged
 * and show a success toast; failures leave the dialog open.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.CommonDialog;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.TrumpetRequestParam;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class AddTrumpetHolder {
    LinearLayout accountLl;
    private ImageView mBack;
    private EditText mName;
    private View mRoot;
    CommonDialog commonDialog;
    private Activity mActivity;
    private UserCallBack mOnUserCallBack;

    public AddTrumpetHolder(CommonDialog commonDialog, Activity activity, UserCallBack mOnLoginCallBack) {
        // The root is taken from the dialog, so the dialog must already hold the add-trumpet
        // layout before this holder is built.
        mRoot = commonDialog.getView(Ry.id.rsdkn_rl_add_trumpet);
        this.commonDialog = commonDialog;
        mActivity = activity;
        mOnUserCallBack = mOnLoginCallBack;
        init();
    }

    private void init() {
        mBack = mRoot.findViewById(Ry.id.sdkn_dialog_add_trumpet_back);
        mName = mRoot.findViewById(Ry.id.sdkn_dialog_add_trumpet_et_name);
        TextView submit = mRoot.findViewById(Ry.id.sdkn_dialog_add_trumpet_submit);

        // The submit button uses the main drawable from BitmapCache as its background.
        Drawable configBg = BitmapCache.getMainDrawable(mActivity);
        submit.setBackground(configBg);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = mName.getText().toString().trim();
                if (isLegal(account)) {
                    addTrumpet(account);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private boolean isLegal(String name) {
        // The first character must be an ASCII letter, a digit, or a CJK character in U+4E00 to
        // U+9FA5. It is followed by 0 to 18 characters matched by \w, which Java by default limits
        // to ASCII letters, digits and underscore, so names are 1 to 19 characters long. For
        // example, "ab_1" passes, "_ab" fails on its first character, and a 20-character name
        // fails.
        String nameReg = "^[a-zA-Z0-9\\u4E00-\\u9FA5]\\w{0,18}$"; // 格式
        boolean isOk;

        // The empty check comes first, so a blank name gets its own message instead of the format
        // message; the caller has already trimmed the input.
        if (TextUtils.isEmpty(name)) {
            AppUtil.show(mActivity, "不能为空！");
            return false;
        }
        Pattern pattern = Pattern.compile(nameReg);
        Matcher matcher = pattern.matcher(name);
        isOk = matcher.matches();

        if (!isOk) {
            AppUtil.show(mActivity, "格式不正确，请尝试重新输入！");
            return false;
        }
        return true;
    }

    protected void addTrumpet(String account) {
        TrumpetRequestParam tParam = new TrumpetRequestParam();
        // The request carries the id of the user held in the shared SDKService bean, plus the
        // entered name.
        tParam.setUserId(SDKService.mUserInfoBean.getUserId());
        tParam.setSubName(account);

        NetworkManager.getInstance(mActivity)
                .onSubUser(tParam, new SDKNetCallBack() {
                    @SuppressLint("NewApi")
                    @Override
                    public <T> void onSuccess(final JsonResult<T> obj) {
                        // Any code other than 200 skips both branches and shows the server's
                        // message, and the dialog stays open for another try.
                        if (obj.getCode() == 200) {
                            // With code 200 the data is cast to TrumpetBean without a check.
                            TrumpetBean trumpetBean = (TrumpetBean) obj.getData();
                            // With no bean returned, user info is refreshed from the server
                            // instead of appended locally.
                            if (trumpetBean == null) {
                                onRefreshUser();
                            } else {
                                // The local list is updated before the dialog closes and listeners
                                // are notified, so they see the new entry.
                                SDKService.mUserInfoBean.getSubUserResponse().getList().add(trumpetBean);
                                commonDialog.dismiss();
                                mOnUserCallBack.trumpetNotifyDataChanged();
                                AppUtil.show(mActivity, "添加成功");
                            }
                        } else {
                            AppUtil.show(mActivity, obj.getMessage());
                        }
                    }
                    @SuppressLint("NewApi")
                    @Override
                    public void onFail(final String jsonResult) {
                        AppUtil.show(mActivity, jsonResult);
                    }
                });
    }

    /**
     * Sends the user id as a string to refreshUserInfo. Success mirrors the append path, while an
     * error code or a network failure only shows a message and leaves the dialog open.
     */
    private void onRefreshUser() {
        NetworkManager.getInstance(mActivity)
                .refreshUserInfo("" + SDKService.mUserInfoBean.getUserId(), new SDKNetCallBack() {
                    @Override
                    public <T> void onSuccess(JsonResult<T> obj) {
                        if (obj.getCode() == 200) {
                            commonDialog.dismiss();
                            mOnUserCallBack.trumpetNotifyDataChanged();
                            AppUtil.show(mActivity, "添加成功");
                        } else {
                            AppUtil.show(mActivity, obj.getMessage());
                        }
                    }
                    @SuppressLint("NewApi")
                    @Override
                    public void onFail(final String jsonResult) {
                        AppUtil.show(mActivity, jsonResult);
                    }
                });
    }
}
