/*
 * Lets a logged-in user change the login password. The button handler reads three trimmed fields,
 * and isLegal validates them in a fixed order. A guard on SDKService.mUserInfoBean follows, then
 * updatePwd sends MD5 hashes of the old and new passwords through NetworkManager. On a 200
 * response the locally stored UserInfoBean rows for that user get the new hash through LitePal,
 * and the screen goes back. Other codes or failures only show the returned text.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Md5Util;

import org.litepal.LitePal;

public class ModifyLoginPwdFragment extends BaseFragment {
    public static final String TAG = ModifyLoginPwdFragment.class.getSimpleName();

    EditText input_old;
    EditText input_new;
    EditText input_confirm;

    public ModifyLoginPwdFragment() {
    }

    public ModifyLoginPwdFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static ModifyLoginPwdFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        ModifyLoginPwdFragment fragment = new ModifyLoginPwdFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_modify_login_password, null, false);
        initView(view);
        return view;
    }

    /**
     * View.setBackground exists only from API 16 on, and this suppression silences the lint check
     * for that call.
     */
    @SuppressLint("NewApi")
    private void initView(View view) {
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_modify_login_pwd_iv_back);
        input_old = (EditText) view.findViewById(Ry.id.sdkn_modify_login_pwd_et_old);
        input_new = (EditText) view.findViewById(Ry.id.sdkn_modify_login_pwd_et_new);
        input_confirm = (EditText) view.findViewById(Ry.id.sdkn_modify_login_pwd_et_confirm);

        TextView btn = (TextView) view.findViewById(Ry.id.sdkn_modify_login_pwd_btn);
        // The background comes from mActivity, so mActivity must already be set when onCreateView
        // runs.
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces before validation and hashing; "
                // abc1 " is checked and sent as "abc1".
                String oldPwd = input_old.getText().toString().trim();
                String newPwd = input_new.getText().toString().trim();
                String confirmPwd = input_confirm.getText().toString().trim();
                if (isLegal(oldPwd, newPwd, confirmPwd)) {
                    // This guard must come before updatePwd, which reads the user id from
                    // SDKService.mUserInfoBean without checking it.
                    if (SDKService.mUserInfoBean == null){
                        show("请重新登录后尝试操作！");
                        return;
                    }

                    updatePwd(oldPwd,newPwd);
                }
            }
        });
    }

    protected void updatePwd(final String oldPwd, final String newPwd) {
        UserRequestBean requestBean = new UserRequestBean();
        // The server receives only the Md5Util hashes of both passwords, never the typed text.
        requestBean.setPassword(Md5Util.md5(oldPwd));
        requestBean.setNewPassword(Md5Util.md5(newPwd));
        // The id is turned into a string here; the same string later selects the local rows to
        // update.
        requestBean.setUserId(SDKService.mUserInfoBean.getUserId()+"");
        NetworkManager.getInstance(getActivity()).updatePwd(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // Only code 200 counts as success; any other code shows the server's message and
                // keeps the screen open.
                if (obj.getCode() == 200){
                    show("修改成功");

                    ContentValues values = new ContentValues();
                    values.put("userPassword", Md5Util.md5(newPwd));
                    // Every saved UserInfoBean row whose userId matches gets its userPassword
                    // column set to the new hash, so the local copy matches what the server now
                    // holds.
                    LitePal.updateAll(UserInfoBean.class, values,"userId = ?", requestBean.getUserId());

                    onBack();
                }else {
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
     * Checks run in order and stop at the first failure, which shows its own message: empty
     * fields, old format, new format, then mismatch. For example, an empty old password reports
     * emptiness even if the other two differ. The confirm field is never format-checked itself; it
     * passes only by equalling the already-checked new password.
     */
    private boolean isLegal(String oldPwd, String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            show("输入不能为空！");
            return false;
        }

        if (!AccountValidatorUtil.isPassword(oldPwd)){
            show("旧密码格式错误");
            return false;
        }

        if (!AccountValidatorUtil.isPassword(newPwd)){
            show("新密码格式错误");
            return false;
        }

        if (!newPwd.equals(confirmPwd)) {
            show("密码两次输入不一致，请重新输入！");
            return false;
        }
        return true;
    }
}
