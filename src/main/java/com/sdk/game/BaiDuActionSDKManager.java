/*
 * A lazily created, synchronized singleton. init reads an action set id, a secret key and a print
 * flag from ParamConfigUtil, and marks itself ready only when the id is non-zero and the key
 * non-empty. Each reporting method builds one text line and hands it to log, which writes it
 * through LogUtil only when ready. Calls made before init, or with a setting missing, therefore
 * leave no trace.
 */
package com.sdk.game;

import android.app.Application;
import android.text.TextUtils;

import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;

import java.util.Arrays;

/**
 * 百度行为数据(BD_*)上报. No such SDK is in the project, so each action goes to the log once init
 * has found an action set id and secret key.
 */
public class BaiDuActionSDKManager {
    private static BaiDuActionSDKManager mBaiDuActionSDKManager;
    /**
     * Stays false until init finds both settings; log checks it on every report.
     */
    private boolean isInitBaiDuAction = false;

    private BaiDuActionSDKManager() {
    }

    public static final synchronized BaiDuActionSDKManager getInstance() {
        if (mBaiDuActionSDKManager == null) {
            mBaiDuActionSDKManager = new BaiDuActionSDKManager();
        }
        return mBaiDuActionSDKManager;
    }

    public void init(Application application) {
        long actionSetId = ParamConfigUtil.getParamLong(application, ParamConfigUtil.baiDuActionSetId);
        String secretKey = ParamConfigUtil.getParamString(application, ParamConfigUtil.baiDuAppSecretKey);
        // printLog only appears in the init log line; it does not gate the reports.
        boolean printLog = ParamConfigUtil.getParamBoolean(application, ParamConfigUtil.baiDuIsPrintLog);
        isInitBaiDuAction = actionSetId != 0 && !TextUtils.isEmpty(secretKey);
        // The key is logged only as "empty" or "***".
        LogUtil.d("sdk", "---BaiDuActionSDKManager actionSetId:" + actionSetId + "---secretKey:"
                + (TextUtils.isEmpty(secretKey) ? "empty" : "***") + "---printLog:" + printLog
                + "---init:" + isInitBaiDuAction);
    }

    private void log(String action) {
        if (isInitBaiDuAction) {
            LogUtil.d("sdk", "BaiDuAction---" + action);
        }
    }

    /**
     * 隐私协议状态, 1 = agreed.
     */
    public void privacyStatus(int status) {
        // The status is logged as given, with no range check.
        log("privacyStatus:" + status);
    }

    public void registerAction(String userId) {
        log("register userId:" + userId);
    }

    /**
     * @param amount in fen
     */
    public void purchaseAction(int amount) {
        log("purchase amount:" + amount);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString renders both arrays, e.g. "permissions 1:[a]=[0]".
        log("permissions " + requestCode + ":" + Arrays.toString(permissions) + "=" + Arrays.toString(grantResults));
    }
}
