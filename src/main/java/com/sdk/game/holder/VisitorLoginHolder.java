/*
 * Shows a quick-registered guest account and lets the player enter the game with it. Construction
 * finds the views, then asks the network manager for a fresh account. The reply fills the account
 * and password fields, which the enter button later reads. Pressing enter first tries to save a
 * screenshot of the screen, then starts login with mode 0 only if both values have arrived.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.QuickRegBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;

/**
 * desc   : 游客登录界面
 */

public class VisitorLoginHolder {
    View mRoot;
    Activity mActivity;
    UserCallBack mOnLoginCallBack;

    public VisitorLoginHolder(View root, Activity activity, UserCallBack onLoginCallBack) {
        this.mRoot = root;
        this.mActivity = activity;
        this.mOnLoginCallBack = onLoginCallBack;
        init();
    }

    TextView tvAccount, tvPassword;
    /**
     * Both stay null until quick registration succeeds; the reply callback writes them and the
     * click handlers read them.
     */
    String account, password;

    @SuppressLint("NewApi")
    private void init() {
        ImageView back = mRoot.findViewById(Ry.id.sdkn_visitor_login_iv_back);
        ImageView close = mRoot.findViewById(Ry.id.sdkn_visitor_login_iv_close);
        TextView title = mRoot.findViewById(Ry.id.sdkn_visitor_login_tv_title);
        title.setTextColor(BitmapCache.getMainTextColor());
        tvAccount = mRoot.findViewById(Ry.id.sdkn_visitor_login_account);
        tvPassword = mRoot.findViewById(Ry.id.sdkn_visitor_login_password);
        TextView entryGame = mRoot.findViewById(Ry.id.sdkn_visitor_login_entry_game);
        entryGame.setBackground(BitmapCache.getMainDrawable(mActivity));
        // The request is issued before the listeners are set; until the reply lands, the guards in
        // the enter handler and saveIcon treat the account as not yet available.
        initData();

        // Back and close both cancel the flow; neither one returns to another screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnLoginCallBack.onCancel();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnLoginCallBack.onCancel();
            }
        });

        entryGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot attempt comes before the guard, so while credentials are missing
                // the user only sees the please-wait notice and no login starts.
                saveIcon();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    return;
                }
                mOnLoginCallBack.onStartLoading(mActivity, account, password, "", 0);
            }
        });
    }

    /**
     * Without both credentials only the wait notice is shown. Otherwise the root view is captured
     * through BitmapCache.shotScreen, and its boolean result chooses between the saved and failed
     * notices.
     */
    private void saveIcon() {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            AppUtil.show(mActivity, "正在获取中，请耐心等候");
        } else {
            boolean isSave = BitmapCache.shotScreen(mActivity, mRoot);
            if (isSave) {
                AppUtil.show(mActivity, "已截图保存到相册");
            } else {
                AppUtil.show(mActivity, "保存失败");
            }
        }
    }

    private void initData() {
        NetworkManager.getInstance(mActivity).onQuickReg(new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult obj) {
                // The fields are assigned before the UI post, so a click after this point already
                // sees them. The text views are updated through runOnUiThread so they are touched
                // on the main thread whatever thread delivers the reply.
                QuickRegBean quickRegBean = (QuickRegBean) obj.getData();
                account = quickRegBean.getUserName();
                password = quickRegBean.getUserPassWord();
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAccount.setText("账号： " + account);
                            tvPassword.setText("密码： " + password);
                        }
                    });
                }
            }

            @Override
            public void onFail(String jsonResult) {
                AppUtil.show(mActivity, jsonResult);
            }
        });
    }

}
