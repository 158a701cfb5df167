/*
 * Forwards tracking events to the plugin that PluginFactory loads for ITrackingIO: registration,
 * login, payments, orders, ad views and clicks, durations and exit. init must run first. Until it
 * does, or if the factory returns null, isSupport returns false and every event method returns
 * without effect, logging the missing plugin each time.
 */
package com.dc.sdk.plugin;

import android.util.Log;

import com.dc.sdk.ITrackingIO;
import com.dc.sdk.base.PluginFactory;
import com.dc.sdk.utils.LogUtils;

public class DCTrackingIO {

	private static DCTrackingIO instance = null;
	/**
	 * Set only by init and left null when the factory fails; every guard below depends on that.
	 */
	private ITrackingIO iTrackingIOPlugin;

	public static DCTrackingIO getInstance() {
		if (instance == null) {
			instance = new DCTrackingIO();
		}
		return instance;
	}
	
	private DCTrackingIO() {
	}

	public void init() {
		iTrackingIOPlugin = (ITrackingIO) PluginFactory.getInstance().initPlugin(ITrackingIO.PLUGIN_TYPE);
	}

	/**
	 * Returns false both when no plugin is loaded and when the plugin rejects the name, so callers
	 * cannot tell the two apart.
	 */
	public boolean isSupport(String methodName) {
		if (!this.isPluginInited()) {
			return false;
		}
		return iTrackingIOPlugin.isSupportMethod(methodName);
	}

	/**
	 * 注册游戏账号
	 */
	public void registerWithAccountID(String uid) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.registerWithAccountID(uid);
	}
	
	/**
	 * 登录业务成功事件，设置玩家id
	 */
	public void loginSuccessBusiness(String uid) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.loginSuccessBusiness(uid);
	}

	/**
	 * 充值接口
	 */
	public void payment(String orderId, String paymentType, String currencyType, float currencyAmount) {
		// Only the plugin's presence is checked; the order id, types and amount are passed on as
		// given.
		if (!isPluginInited()) return;
		iTrackingIOPlugin.payment(orderId, paymentType, currencyType, currencyAmount);
	}

	/**
	 * eventName:事件名
	 */
	public void event(String eventName) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.event(eventName);
	}

	/**
	 * 订单生成
	 */
	public void submitOrder(String order_id, String cur, float money) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.submitOrder(order_id, cur, money);
	}

	/**
	 * 广告展示事件
	 */
	public void adShow(String adType, String extras) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.adShow(adType, extras);
	}

	/**
	 * 广告点击事件
	 */
	public void adClick(String adType, String extras) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.adClick(adType, extras);
	}

	/**
	 * 打点启动游戏时长
	 */
	public void appDuration(long time) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.appDuration(time);
	}
	
	/**
	 * 界面停留事件
	 */
	public void pageDuration(String pageName, long duration) {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.pageDuration(pageName, duration);
	}

	/**
	 * 退出SDK
	 */
	public void exitSdk() {
		if (!isPluginInited()) return;
		iTrackingIOPlugin.exitSdk();
	}

	/**
	 * Private, unlike the id-card wrapper's check. Each event dropped before init writes one
	 * message to the Android log and one through LogUtils.
	 */
	private boolean isPluginInited() {
		if (iTrackingIOPlugin == null) {
			String info = "The TrackingIO plugin is not inited or inited failed.";
			Log.e("DCSDK", info);
			LogUtils.e(info);
			return false;
		}
		return true;
	}
	
}
