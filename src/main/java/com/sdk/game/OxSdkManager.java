/*
 * Reads the one-key app id, secret and master secret from the init answer kept in
 * SDKService.mInitParam and passes them to OxClientEntry.init. The code "00000" means success; any
 * other code goes to the failure callback with a message looked up in OxSdkCode.
 */
package com.sdk.game;

import android.app.Activity;

import com.sdk.game.bean.InitBean;
import com.sdk.game.utils.LogUtil;

import org.ox.face.OxClientEntry;

/**
 * 一键登录初始化: starts the one-key client with the app settings of the server's init answer.
 */
public class OxSdkManager {

    public interface OxSdkInitListener {
        void onOxSdkInitSuccess();

        void onOxSdkInitFail(String errorCode, String errorMsg);
    }

    public static void init(Activity activity, OxSdkInitListener listener) {
        // The server's init answer must already be stored; a null mInitParam or config throws
        // here.
        InitBean.WlwxMyApplicationConfig config = SDKService.mInitParam.getWlwxMyApplicationConfig();
        String code = OxClientEntry.init(activity, config.getAppId(), config.getAppSecret(), config.getMasterSecret());
        if ("00000".equals(code)) {
            LogUtil.d("OxSdkManager", "一键登录初始化成功");
            listener.onOxSdkInitSuccess();
        } else {
            LogUtil.e("OxSdkManager", "一键登录初始化失败：" + code);
            listener.onOxSdkInitFail(code, OxSdkCode.msgByCode(code, "失败：" + code));
        }
    }
}
