/*
 * Guest login screen. As soon as the view is built, it requests a quick-registered account and
 * shows the returned user name and password. The enter button hands those credentials to
 * UserCallBack.onStartLoading, along with a click listener that passes this screen's root view to
 * AppUtil.saveIcon. The terms link opens SDKActivity with the brand's agreement address, or with a
 * built-in address when the brand has none. account and password are filled only by the
 * quick-registration callback. Until it succeeds, tapping enter just shows an empty-credentials
 * message.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.QuickRegBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;

public class TouristLoginFragment extends BaseFragment {
    TextView tvAccount;
    TextView tvPassword;
    /**
     * Both stay null until onQuickReg succeeds, and the enter button refuses to proceed while
     * either is empty.
     */
    String account;
    String password;

    public TouristLoginFragment() {
    }

    public TouristLoginFragment(UserCallBack mOnUserCallBack) {
        super(mOnUserCallBack);

    }

    public static TouristLoginFragment newInstance(UserCallBack mOnUserCallBack){
        Bundle args = new Bundle();
        TouristLoginFragment fragment = new TouristLoginFragment(mOnUserCallBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                Ry.layout.sdk_fragment_visitor_login,
                null,false);
        initView(view);
        return view;
    }

    @SuppressLint("NewApi")
    private void initView(final View mRoot){
        tvAccount = mRoot.findViewById(Ry.id.sdkn_visitor_login_account);
        tvPassword = mRoot.findViewById(Ry.id.sdkn_visitor_login_password);
        TextView entryGame = mRoot.findViewById(Ry.id.sdkn_visitor_login_entry_game);
        TextView toTermsOfService = mRoot.findViewById(Ry.id.sdkn_visitor_login_register_server);

        entryGame.setBackground(BitmapCache.getMainDrawable(mActivity));
        toTermsOfService.setTextColor(BitmapCache.getMainTextColor());

        entryGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
                    // The empty string and 0 are passed as they stand. The inner listener runs
                    // AppUtil.saveIcon with the root view whenever UserCallBack invokes it.
                    mOnUserCallBack.onStartLoading(mActivity, account, password, "", 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.saveIcon(mActivity,mRoot);
                        }
                    });
                }else{
                    AppUtil.show(mActivity,"账号和密码为空");
                }
            }
        });
        toTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "";
                // The brand's agreement value is used only when it is non-empty and contains
                // "http". For example, a value starting with https qualifies, while plain text
                // falls back to the built-in address.
                if(SDKService.mInitParam.getCompanyBrandBean() != null){
                    String regAgree = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    if(!TextUtils.isEmpty(regAgree) && regAgree.contains("http")){
                        url = SDKService.mInitParam.getCompanyBrandBean().getRegAgree();
                    }else{
                        url = "http://sdkadmin.example/sdkYG.html";
                    }
                }else{
                    url = "http://sdkadmin.example/sdkYG.html";
                }
                // Mode 2 is passed to SDKActivity together with the chosen address.
                SDKActivity.newInstance(mActivity, 2,url);
            }
        });

        // Called from onCreateView through initView, so each time the view is created another
        // quick-registration request is sent.
        initData();
    }
    private void initData() {
        NetworkManager.getInstance(mActivity).onQuickReg(new SDKNetCallBack() {
            @Override
            public void onSuccess(JsonResult obj) {
                // The cast assumes the response data is a QuickRegBean.
                QuickRegBean quickRegBean = (QuickRegBean) obj.getData();
                // The credentials are stored before the labels are updated, so the enter button
                // works from this point on.
                account = quickRegBean.getUserName();
                password = quickRegBean.getUserPassWord();
                if(tvAccount != null){
                    tvAccount.setText("账号： "+account);
                    tvPassword.setText("密码： "+password);
                }
            }

            @Override
            public void onFail(String jsonResult) {
                // On failure nothing is stored, so the enter button keeps reporting empty
                // credentials.
                AppUtil.show(mActivity,jsonResult);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
