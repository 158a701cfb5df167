/*
 * Wraps TalkingData game analytics behind a lazily created singleton that reads its setup from the
 * SDK's init parameters. init() picks the platform-3 entry and parses its JSON for an app id and a
 * channel id. It starts TalkingDataGA only when that entry has a config, its status is not 1, and
 * both ids are non-empty. Every reporting method checks the resulting flag first, so calls made
 * before init, or after init skipped the SDK, do nothing. Level and server calls also need
 * setAccount to have run first, because they go through the account object it returns.
 */
package com.sdk.game;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.game.bean.InitBean;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkingDataSdkManager {
    /**
     * Written only by init(). It stays false when the config is missing, switched off or
     * incomplete, and that blocks every reporting call.
     */
    private boolean isInitTalkingSdk=false;//是否初始化了成功
    private String appid,channelId;
    /**
     * Null until setAccount succeeds. setLevel and setGameServer test for it, so calling them
     * before setAccount is silently ignored.
     */
    private TDGAAccount mAccount;
    /**
     * A value of 1 makes init() return before reading any ids.
     */
    private int tfChannelStatus = 0;
    private String jsonParam;

    private static TalkingDataSdkManager mTalkingDataSdkManager;

    /**
     * The method is synchronized, so two threads making the first call at the same moment still
     * share one instance.
     */
    public static synchronized final TalkingDataSdkManager getInstance() {
        if (mTalkingDataSdkManager == null) {
            mTalkingDataSdkManager = new TalkingDataSdkManager();
        }
        return mTalkingDataSdkManager;
    }

    private TalkingDataSdkManager(){}

    public void init(Activity mActivity){
        List<InitBean.OtherSubmitSDK> tfList = SDKService.mInitParam.gettFList();
        // The loop does not break, so if several entries have platform id 3, the last one's config
        // and status win. If none match, jsonParam and tfChannelStatus keep whatever an earlier
        // init call left in these fields.
        for (int i = 0; i < tfList.size(); i++) {
            if(tfList.get(i).getTfPlatformId() == 3){
                jsonParam = tfList.get(i).getTfConfigParam();
                tfChannelStatus = tfList.get(i).getTfChannelStatus();
            }
        }
        // Example: config "{...}" with status 1 returns here with the flag false. An empty config
        // does the same whatever the status.
        if (TextUtils.isEmpty(jsonParam) || tfChannelStatus == 1) {
            isInitTalkingSdk = false;
            return;
        }
        // getString throws when a key is missing. appid is read first, so a missing channel id
        // leaves appid set and channelId unchanged. The emptiness check below then decides.
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            appid = jsonObject.getString("TALKING_APPID");
            channelId = jsonObject.getString("TALKING_CHANNELID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both ids must be non-empty to start the SDK. Otherwise the flag is cleared and nothing
        // is initialised.
        if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(channelId)){
            isInitTalkingSdk=false;
        }else {
            isInitTalkingSdk=true;
            TalkingDataGA.init(mActivity,appid,channelId);
        }
    }
    /**
     * 指定账号 ID 来唯一标识一个用户
     * @param accountId
     */
    public void setAccount(String accountId){
        // Keeps the returned account so the later level and server calls can use it.
        if (isInitTalkingSdk){
            mAccount=TDGAAccount.setAccount(accountId);
        }
    }

    /**
     * 设置级别
     * @param level
     */
    public void setLevel(int level) {
        if (isInitTalkingSdk && mAccount!=null){
            mAccount.setLevel(level);
        }
    }

    public void setGameServer(String serverName){
        if (isInitTalkingSdk && mAccount!=null){
            mAccount.setGameServer(serverName);
        }
    }
    /**
     *
     * @param orderId 请求支付的时候，生成的订单 ID
     * @param iapId 游戏内购买计费点的 ID
     * @param currencyAmount
     * 购买虚拟币时花费的真实货币金额
     * @param currencyType
     * @param virtualCurrencyAmount
     * 虚拟币的数量
     * @param paymentType
     * 玩家使用的充值渠道或支付方式
     */
    public void onChargeRequest(String orderId, String iapId, double currencyAmount,
                                String currencyType, double virtualCurrencyAmount, String paymentType){
        // All arguments are forwarded unchanged, and only when the SDK was started.
        if (isInitTalkingSdk){
            TDGAVirtualCurrency.onChargeRequest(orderId,iapId,currencyAmount,currencyType,
                    virtualCurrencyAmount,paymentType);
        }
    }
    /**
     * @param orderId
     * 请求支付的时候，生成的订单 ID
     */
    public void onChargeSuccess(String orderId){
        // Reports success for an order id, which should match the one passed to onChargeRequest.
        if (isInitTalkingSdk){
            TDGAVirtualCurrency.onChargeSuccess(orderId);
        }
    }

}
