/*
 * Sends a user account request and routes its outcome to hooks that subclasses can override.
 * onStartLoading stores the activity, account and raw password in fields, shows a progress dialog,
 * builds a UserRequestBean from SDKService's static values and passes it to NetworkManager. The
 * reply returns through onSuccess or onFail. Each hands Dialogs.dismissProgressDialog a listener
 * that then calls onUserSucc or onUserFail with the stored fields. Every call overwrites these
 * fields, so a later request replaces the values that an earlier pending reply will read.
 */
package com.sdk.game.callback;

import android.app.Activity;
import android.view.View;

import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.Md5Util;

public class UserCallBack implements SDKNetCallBack {
    String account;
    /**
     * Kept as passed in, before hashing, and handed to onUserSucc.
     */
    String pwd;
    Activity mActivity;
    /**
     * 发送用户请求，结果交给 onUserSucc / onUserFail 处理
     */
    public void onStartLoading(Activity mActivity,String account,String pwd,String code,int step){
        this.mActivity = mActivity;
        Dialogs.showProgressDialog(mActivity,true);
        this.account = account;
        UserRequestBean requestBean  = new UserRequestBean();
        requestBean.setHandleType(step);
        requestBean.setChannelId(SDKService.channelId);
        requestBean.setProductId(SDKService.productId);
        requestBean.setDeviceId(SDKService.deviceId);
        requestBean.setOsType(SDKService.osType);
        requestBean.setOsVersion(SDKService.osVersion);
        requestBean.setDeviceModel(SDKService.deviceModel);
        this.pwd = pwd;
        // A 32-character password is sent as is because it is taken as already hashed; any other
        // is hashed with Md5Util.md5. A null pwd throws NullPointerException here, after the
        // progress dialog is already showing.
        if (pwd.length() ==32){
            requestBean.setPassword(pwd);
        }else{
            requestBean.setPassword(Md5Util.md5(pwd));
        }
        if (AccountValidatorUtil.isMobile(account)){//手机号码
            requestBean.setPhone(account);
            // Phone accounts use handle type 2 unless step is 3: a mobile number with step 1 sends
            // 2, and step 3 keeps 3. A user-name account always sends the step unchanged.
            if (step !=3)requestBean.setHandleType(2);
        }else{
            requestBean.setUserName(account);
        }
        requestBean.setCode(code);
        NetworkManager.getInstance(mActivity).onUser(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(com.sdk.game.bean.JsonResult<T> obj) {
                UserCallBack.this.onSuccess(obj);
            }
            @Override
            public void onFail(String jsonResult) {
                UserCallBack.this.onFail(jsonResult);
            }
        });
    }

    /**
     * 发送用户请求，成功后再调用 onListener
     */
    public void onStartLoading(Activity mActivity, String account, String pwd, String code, int step, View.OnClickListener onListener){
        this.mActivity = mActivity;
        Dialogs.showProgressDialog(mActivity,true);
        this.account = account;
        UserRequestBean requestBean  = new UserRequestBean();
        requestBean.setHandleType(step);
        requestBean.setChannelId(SDKService.channelId);
        requestBean.setProductId(SDKService.productId);
        requestBean.setDeviceId(SDKService.deviceId);
        requestBean.setOsType(SDKService.osType);
        requestBean.setOsVersion(SDKService.osVersion);
        requestBean.setDeviceModel(SDKService.deviceModel);
        this.pwd = pwd;
        if (pwd.length() == 32){
            requestBean.setPassword(pwd);
        }else{
            requestBean.setPassword(Md5Util.md5(pwd));
        }
        if (AccountValidatorUtil.isMobile(account)){//手机号码
            requestBean.setPhone(account);
            if (step !=3)requestBean.setHandleType(2);
        }else{
            requestBean.setUserName(account);
        }
        requestBean.setCode(code);
        NetworkManager.getInstance(mActivity).onUser(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(com.sdk.game.bean.JsonResult<T> obj) {
                UserCallBack.this.onSuccess(obj);
                // Runs with a null View after onSuccess has handed off the result, and only on
                // success. A null onListener throws NullPointerException here.
                onListener.onClick(null);
            }
            @Override
            public void onFail(String jsonResult) {
                UserCallBack.this.onFail(jsonResult);
            }
        });
    }


    @Override
    public <T> void onSuccess(final JsonResult<T> obj) {
        // onUserSucc is reached only through the listener passed with 1500L to
        // Dialogs.dismissProgressDialog. It uses the account and pwd fields as they stand when the
        // listener fires.
        Dialogs.dismissProgressDialog(1500L,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserSucc(obj,account,pwd);
            }
        });
    }

    /**
     * Empty hook for subclasses. It receives the raw, unhashed pwd that was given to
     * onStartLoading.
     */
    public void onUserSucc(JsonResult object,String account,String pwd) {

    }

    @Override
    public void onFail(final String jsonResult) {
        Dialogs.dismissProgressDialog(1500L,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserFail(jsonResult);
            }
        });
    }

    public void onToRegister(){}
    public void onToAccountRegister(){}
    public void onToPhoneRegister(){}
    public void onToLogin(){}
    public void onToVisitorLogon(){}
    public void onToForgetPassword(){}
    public void onToSmsLogin(){}
    public void onToSelectTrumpet(){}
    public void onUserFail(String jsonResult) {
        // By default, shows the failure string on the activity stored by the last onStartLoading;
        // mActivity is null if onStartLoading never ran.
        AppUtil.show(mActivity,jsonResult);
    }
    public void onToTermsOfService() {

    }
    public void onCancel(){

    }
    public void trumpetNotifyDataChanged(){

    }

}
