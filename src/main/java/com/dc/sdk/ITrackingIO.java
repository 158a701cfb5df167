/*
 * Declares what a tracking plugin reports: registration and login by user id, orders and payments
 * with float amounts, named events, ad shows and clicks, app and page durations, and exit.
 */
package com.dc.sdk;

/**
 * 数据打点Plugin接口
 */
public interface ITrackingIO extends IPlugin {

    /**
     * Plugin类型
     */
    public static final int PLUGIN_TYPE = 7;

    public void registerWithAccountID(String uid);

    public void loginSuccessBusiness(String uid);

    /**
     * Amounts are float, so large or fractional sums may be rounded.
     */
    public void payment(String orderId, String paymentType, String currencyType, float currencyAmount);

    public void event(String eventName);

    public void submitOrder(String orderId, String cur, float money);

    public void adShow(String adType, String extras);

    public void adClick(String adType, String extras);

    public void appDuration(long time);

    public void pageDuration(String pageName, long duration);

    public void exitSdk();
}
