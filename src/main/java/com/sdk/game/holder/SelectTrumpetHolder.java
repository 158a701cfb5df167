/*
 * Fills a dialog that lists the logged-in user's sub-accounts and lets the player enter the game
 * as one of them. Entries come from SDKService.mUserInfoBean through SelectTrumpetAdapter; tapping
 * one asks the server to make it the default, then reports a login to the game's OnLoginListener.
 * The dialog also lets the player add a sub-account, refreshing the list afterwards, or switch
 * account by clearing the session and reopening the login dialog. mUserInfoBean must be set before
 * construction and while items are tapped, since both the adapter and the tap handler read it.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.game.CommonDialog;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.SelectTrumpetAdapter;
import com.sdk.game.bean.InfoData;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;

import org.litepal.LitePal;

@SuppressLint("NewApi")
public class SelectTrumpetHolder {
    private View mRoot;
    private Activity mActivity;
    private OnLoginListener mOnListener;
    private final static String TAG = SelectTrumpetHolder.class.getSimpleName();
    CommonDialog commonDialog;
    SelectTrumpetAdapter selectTrumpetAdapter;
    private TextView mName;
    private RelativeLayout rlAdd;

    public SelectTrumpetHolder(CommonDialog commonDialog, Activity activity, OnLoginListener onListener) {
        // The root is the select-sub-account view inside the dialog, and all later lookups search
        // under it.
        this.mRoot = commonDialog.getView(Ry.id.rsdkn_select_trumpet);
        this.commonDialog = commonDialog;
        this.mActivity = activity;
        this.mOnListener = onListener;
        init();
    }

    private void init() {
        TextView switchAccount = mRoot.findViewById(Ry.id.sdkn_dialog_select_trumpet_tv_switch_account);
        mName = mRoot.findViewById(Ry.id.sdkn_dialog_select_trumpet_tv_name);
        rlAdd = mRoot.findViewById(Ry.id.sdkn_dialog_select_trumpet_rl_add);
        ListView trumpetLv = mRoot.findViewById(Ry.id.sdkn_dialog_select_trumpet_lv);
        // A transparent selector hides the list's default press highlight.
        trumpetLv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        //初始化适配器
        selectTrumpetAdapter = new SelectTrumpetAdapter(SDKService.mUserInfoBean, mActivity);
        trumpetLv.setAdapter(selectTrumpetAdapter);
        mName.setText("请选择小号进入游戏");
        rlAdd.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_bg_item_btn,mActivity));

        switchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the in-memory session and the logged-on flag before the login dialog
                // opens.
                SDKService.mUserInfoBean = null;
                SDKService.isSDKLogon = false;
                // The last stored user gets its password blanked and saved by userId, so the local
                // record keeps no password after switching.
                UserInfoBean userInfoBean = LitePal.findLast(UserInfoBean.class);
                if (userInfoBean != null) {
                    userInfoBean.setUserPassword("");
                    userInfoBean.saveOrUpdate("userId =?", userInfoBean.getUserId() + "");
                }
                // Opens the login dialog before dismissing this one.
                LoginDialogActivity.newInstance(mActivity);
                LogUtil.d("sdk", "小号登录");
                commonDialog.dismiss();
            }
        });

        //增加小号
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addTrumpet reports back through trumpetNotifyDataChanged, which refreshes the
                // list from the adapter's data.
                Dialogs.addTrumpet(mActivity, new UserCallBack() {
                    @Override
                    public void trumpetNotifyDataChanged() {
                        if (selectTrumpetAdapter != null) {
                            selectTrumpetAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });

        trumpetLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is used directly as an index into the sub-user list, which
                // assumes the adapter shows that list in the same order.
                TrumpetBean turmpetBean = SDKService.mUserInfoBean.getSubUserResponse().getList().get(position);
                changeTrumpetId(turmpetBean.getUserId(), turmpetBean.getId());
            }
        });
    }

    private void changeTrumpetId(int userMainId, final int trumpetId) {
        // Both ids travel as strings; the main user id comes from the tapped entry.
        NetworkManager.getInstance(mActivity).changeDefaultId(userMainId + "", trumpetId + "", new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                if (obj.getCode() == 200) {
                    InfoData infoData = new InfoData();
                    String userId ;
                    if(trumpetId == SDKService.mUserInfoBean.getSubUserResponse().getDefaultId() && !TextUtils.isEmpty(SDKService.mUserInfoBean.getSubUserResponse().getBindId())){
                        userId = SDKService.mUserInfoBean.getSubUserResponse().getBindId();
                    }else{
                        userId = trumpetId + "";
                    }
                    infoData.setUserId(userId);
                    SDKService.mUserInfoBean.getSubUserResponse().setDefaultId(trumpetId);
                    // The name, ID-card info and phone come from the main user, not from the
                    // sub-account.
                    infoData.setUserName(SDKService.mUserInfoBean.getUserName());
                    infoData.setRealUserInfo(SDKService.mUserInfoBean.getIdCardInfo());
                    infoData.setUserPhone(SDKService.mUserInfoBean.getUserPhone());
                    //回调给开发商
                    mOnListener.onLoginSuccess(infoData);
                    // Login status is recorded with the main user's id and registration flag, not
                    // the sub-account id.
                    Dialogs.loginSuccessStataus(mActivity, SDKService.mUserInfoBean.getUserId() + "", SDKService.mUserInfoBean.getIsReg());
                } else {
                    // Any code other than 200 shows the server message, and the default id stays
                    // unchanged.
                    show(obj.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                // The failure text is shown as received, and the dialog stays open.
                show(jsonResult);

            }
        });
    }

    public void show(String s) {
        AppUtil.show(mActivity, s);
    }
}
