/*
 * Binds an account-and-password login form inside a given root view and turns taps into calls on a
 * UserCallBack. The constructor stores the view, activity and callback, then runs init. init looks
 * up the widgets, prefills the form from the newest saved UserInfoBean row in LitePal and wires
 * the listeners. The login button goes through doLogin, which rejects empty fields, and then
 * login, which checks the network and the input format before handing the credentials to
 * onStartLoading. The account arrow opens a drop-down of the saved accounts, newest first, where a
 * row can fill the form or be deleted from the database.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.adapter.AccountListAdapter;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.NetUtil;
import com.sdk.game.utils.PermissionUtil;
import com.sdk.game.view.HomeSelectorPopwindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LoginHolder {
    private static final String TAG = LoginHolder.class.getSimpleName();
    private View mRoot;
    private Activity mActivity;
    private UserCallBack mOnUserCallBack;
    private EditText mAccount;
    private EditText mPassWorld;
    private TextView mToRegister;
    private TextView mToForgetPassword;
    private TextView mBtnLogon;
    LinearLayout accountLl;
    private String account;
    private String pwd;
    /**
     * True while the password is shown as plain text. It starts false, so the field is treated as
     * masked at first, and only the eye icon's listener flips it.
     */
    private boolean showpwd;
    /**
     * The drop-down built by the latest showAccountList call. The adapter callbacks read it to
     * dismiss or resize the window.
     */
    private HomeSelectorPopwindow mShowAccountList;
    /**
     * Saved accounts in reversed findAll order. The same list object is handed to
     * AccountListAdapter, so it is cleared and refilled in place rather than reassigned, and
     * onDelete removes from it directly.
     */
    private List<UserInfoBean> userLoginInfos = new ArrayList<>();
    private LayoutInflater inflater;
    private ImageView mBack;
    private ImageView mClose;

    /**
     * init runs last so the listeners it installs can reach the activity and callback already
     * stored.
     */
    public LoginHolder(View root, Activity activity,
                       String account, String pwd, UserCallBack mOnLoginCallBack) {
        mRoot = root;
        mActivity = activity;
        mOnUserCallBack = mOnLoginCallBack;
        this.account = account;
        this.pwd = pwd;
        init();
    }

    /**
     * Meant to run once per root view: a second call would add another TextWatcher to the account
     * field and another set of listeners.
     */
    @SuppressLint("NewApi")
    private void init() {
        mBack = mRoot.findViewById(Ry.id.sdkn_login_iv_back);
        mClose = mRoot.findViewById(Ry.id.sdkn_login_iv_close);
        mAccount = mRoot.findViewById(Ry.id.sdkn_login_et_account);
        mPassWorld = mRoot.findViewById(Ry.id.sdkn_login_et_password);
        mToRegister = mRoot.findViewById(Ry.id.sdkn_login_tv_to_regist);
        mToForgetPassword = mRoot.findViewById(Ry.id.sdkn_login_tv_to_forget_password);
        mBtnLogon = mRoot.findViewById(Ry.id.sdkn_login_btn);
        TextView visitorLogon = mRoot.findViewById(Ry.id.sdkn_login_tv_quick_logon);
        TextView title = mRoot.findViewById(Ry.id.sdkn_login_tv_title);
        ImageView accountUp = mRoot.findViewById(Ry.id.sdkn_login_iv_account_up);
        ImageView passShow = mRoot.findViewById(Ry.id.sdkn_login_iv_pass_show);
        accountLl = mRoot.findViewById(Ry.id.sdkn_login_account_ll);

        Drawable btnBg = BitmapCache.getMainDrawable(mActivity);
        mBtnLogon.setBackground(btnBg);

        // Emptying the account field also empties the password, so a remembered password never
        // sits next to a blank account. Other edits leave the password alone.
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    if (mPassWorld != null) {
                        mPassWorld.setText("");
                    }
                }
            }
        });

        // LitePal.findLast returns the row with the highest id, so the form opens on the most
        // recently saved account. With no rows, nothing is prefilled.
        UserInfoBean lastUserInfo = LitePal.findLast(UserInfoBean.class);
        if (lastUserInfo != null) {

            // A stored phone number is preferred over the user name. The name is shown only when
            // the phone is null or empty.
            if(TextUtils.isEmpty(lastUserInfo.getUserPhone())){
                mAccount.setText(lastUserInfo.getUserName());
            }else{
                mAccount.setText(lastUserInfo.getUserPhone());
            }

            // A stored password of exactly 32 characters is left out of the field, so the user
            // must type it. Any other length, including 0, is copied in. getUserPassword must not
            // return null here.
            if (lastUserInfo.getUserPassword().length() != 32) {
                mPassWorld.setText(lastUserInfo.getUserPassword());
            }
        }


        //显示密码
        passShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showpwd) {
                    mPassWorld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passShow.setSelected(false);
                    showpwd = false;
                } else {
                    mPassWorld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passShow.setSelected(true);
                    showpwd = true;
                }
                // Moves the cursor to the end after the input type changes. For example, with 6
                // characters the selection index becomes 6.
                mPassWorld.setSelection(mPassWorld.getText().toString().length());
            }
        });

        // Back and close both report onCancel only. Hiding or removing the view is up to the
        // callback's owner.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onCancel();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onCancel();
            }
        });

        mToForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToForgetPassword();
            }
        });

        mBtnLogon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

        visitorLogon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToVisitorLogon();
            }
        });

        accountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountList();
            }
        });
    }

    /**
     * Public so the owner can empty the password field. The null guard skips the call when the
     * layout had no matching password view.
     */
    public void clearPwd() {
        if (mPassWorld != null) {
            mPassWorld.setText("");
        }
    }

    /**
     * Toggles the saved-account drop-down. Without storage read/write permission it shows a
     * prompt, requests the permission with code 456 and stops. If a list is showing, it dismisses
     * it. Otherwise it reloads all rows and shows a fresh list under accountLl.
     */
    private void showAccountList() {
        if (!PermissionUtil.canREAD_WRITE(mActivity)) {
            Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
            return;
        }
        if (mShowAccountList != null && mShowAccountList.isShowing()) {
            mShowAccountList.dismiss();
            return;
        }
        if (userLoginInfos != null) {
            userLoginInfos.clear();
        }
        // Walking the result backward reverses the order findAll gives. For example, rows A, B, C
        // become C, B, A, which puts the highest-id account first when findAll returns ascending
        // ids.
        List<UserInfoBean> userInfos = LitePal.findAll(UserInfoBean.class);
        if (userInfos == null) {
            return;
        }

        for (int i = userInfos.size() - 1; i >= 0; i--) {
            userLoginInfos.add(userInfos.get(i));
        }

        int size = userLoginInfos.size();
        // An empty table builds no popup, so the arrow does nothing visible.
        if (size == 0) {
            return;
        }

        // The adapter shares userLoginInfos, so removals made in onDelete appear after
        // notifyDataSetChanged.
        final AccountListAdapter adapter = new AccountListAdapter(userLoginInfos, mActivity);
        adapter.setOnclick(new AccountListAdapter.Onclick() {
            @Override
            public void onClick(UserInfoBean item) {

                // Uses the same phone-over-name choice as the prefill in init.
                if(TextUtils.isEmpty(item.getUserPhone())){
                    mAccount.setText(item.getUserName());
                }else{
                    mAccount.setText(item.getUserPhone());
                }

                // Applies the same 32-character rule as the prefill. Here the field is also
                // emptied, so a password from a previously chosen account does not stay next to
                // the new one.
                if (item.getUserPassword().length() != 32) {
                    mPassWorld.setText(item.getUserPassword());
                } else {
                    mPassWorld.setText("");
                }
                mShowAccountList.dismiss();
            }

            @Override
            public void onDelete(UserInfoBean item) {
                // Permission is checked again before deleting. Without it the row is kept and the
                // list is unchanged.
                if (!PermissionUtil.canREAD_WRITE(mActivity)) {
                    Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
                    return;
                }

                // If the form currently shows the deleted account, matched by name or by phone,
                // both fields are cleared.
                if (mAccount.getText().toString().trim().equals(item.getUserName()) || mAccount.getText().toString().trim().equals(item.getUserPhone())) {
                    mAccount.setText("");
                    mPassWorld.setText("");
                }

                // Deletes every stored row whose userName equals the item's name, then drops the
                // clicked item from the shown list.
                LitePal.deleteAll(UserInfoBean.class, "userName=?", item.getUserName());
                userLoginInfos.remove(item);

                // When the list shrinks to exactly 3 entries, the popup height is set to
                // WRAP_CONTENT so the window is sized to its rows from then on.
                if (mShowAccountList != null && userLoginInfos.size() == 3) {
                    mShowAccountList.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                }
                adapter.notifyDataSetChanged();
                // Deleting the last account closes the popup.
                if (userLoginInfos.size() == 0) {
                    mShowAccountList.dismiss();
                }
            }
        });

        // Builds a new popup and adapter on each open and anchors it under the account row
        // accountLl.
        mShowAccountList = new HomeSelectorPopwindow(mActivity, adapter);
        if (mShowAccountList != null) {
            if (!mShowAccountList.isShowing()) {
                mShowAccountList.showAsDropDown(accountLl);
            } else {
                mShowAccountList.dismiss();
            }
        }
    }


    /**
     * Both fields are trimmed, so input made only of spaces counts as empty. The account is
     * checked first, so with both fields empty only the account prompt appears.
     */
    private void doLogin() {
        String account = mAccount.getText().toString().trim();
        String pwd = mPassWorld.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            show("请输入密码");
            return;
        }

        login(account, pwd);
    }

    /**
     * Checks run in this order: network, password format, empty password, then user name or mobile
     * format. The first failure shows its message and stops. Only when all pass is onStartLoading
     * called, with an empty fourth argument and 1.
     */
    private void login(String username, String password) {
        if (!NetUtil.isConnected(mActivity)) {
            show("网络错误");
            return;
        }
        if (!AccountValidatorUtil.isPassword(password)) {

            show("密码格式错误");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            show("请输入密码");
            return;
        }

        if (!AccountValidatorUtil.isUsername(username) && !AccountValidatorUtil.isMobile(username)) {
            show("手机号或用户名不合法，请重新输入");
            return;
        }
        // With no callback set, a valid login does nothing.
        if (mOnUserCallBack != null) {
            mOnUserCallBack.onStartLoading(mActivity, username, password, "", 1);
        }
    }

    /**
     * Every message in this holder goes through AppUtil.show with the holding activity.
     */
    private void show(String s) {
        AppUtil.show(mActivity, s);
    }

}
