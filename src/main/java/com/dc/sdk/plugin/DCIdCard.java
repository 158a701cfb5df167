/*
 * Wraps the id-card plugin that PluginFactory loads and forwards each call to it, checking
 * isPluginInited first. init must run before the other calls. Until it runs, or if the factory
 * returns null, isSupport returns false and the void calls do nothing. The calls that take a
 * callback or listener invoke it right away instead: onCancel for the callbacks, onClick(null) for
 * the listener.
 */
package com.dc.sdk.plugin;

import android.util.Log;
import android.view.View;

import com.dc.sdk.IIdCard;
import com.dc.sdk.base.IdCardCallBack;
import com.dc.sdk.base.PluginFactory;
import com.dc.sdk.utils.LogUtils;

public class DCIdCard {

	private static DCIdCard instance = null;
	/**
	 * Set only by init. It stays null when the factory returns null, and every guard in this class
	 * reads null as "not inited".
	 */
	private IIdCard idCard;

	public static DCIdCard getInstance() {
		if (instance == null) {
			instance = new DCIdCard();
		}
		return instance;
	}
	
	private DCIdCard() {
	}

	/**
	 * Calling this again replaces the plugin with whatever the factory returns at that time,
	 * including null.
	 */
	public void init() {
		idCard = (IIdCard) PluginFactory.getInstance().initPlugin(IIdCard.PLUGIN_TYPE);
	}

	public boolean isSupport(String methodName) {
		if (!this.isPluginInited()) {
			return false;
		}
		return idCard.isSupportMethod(methodName);
	}
	
	/**
	 * With no plugin, or when isShow is false, the dialog is never shown and the caller gets
	 * onCancel right away.
	 */
	public void show(boolean isShow, boolean isClose, IdCardCallBack mIdCardCallBack) {
		if (!isPluginInited() || !isShow) {
			mIdCardCallBack.onCancel();
		} else {
			idCard.showIdCard(isShow, isClose, mIdCardCallBack);
		}
	}
	
	public void showAntiAddiction(boolean isShow, boolean isClose, String explain, String btnName, View.OnClickListener mOnClickListener) {
		if (!isPluginInited()) {
			// With no plugin the listener still runs, but with a null View, so any listener passed
			// here must not use its view argument.
			mOnClickListener.onClick(null);
		} else {
			idCard.showAntiAddiction(isShow, isClose, explain, btnName, mOnClickListener);
		}
	}
	public void showAntiAddiction(boolean isShow, boolean isClose, boolean isBtnShow, String explain, String btnName, View.OnClickListener mOnClickListener) {
		// Same fallback as the overload above; isBtnShow is ignored when there is no plugin.
		if (!isPluginInited()) {
			mOnClickListener.onClick(null);
		} else {
			idCard.showAntiAddiction(isShow, isClose, isBtnShow, explain, btnName, mOnClickListener);
		}
	}
	
	public void getUserFcmStatusInfo(IdCardCallBack mIdCardCallBack) {
		if (!isPluginInited()) {
			mIdCardCallBack.onCancel();
		} else {
			idCard.getUserFcmStatusInfo(mIdCardCallBack);
		}
	}
	public void getListFcmTipTemplate() {
		if (!isPluginInited()) return;
		idCard.getListFcmTipTemplate();
	}
	
	public void initTimer() {
		if (!isPluginInited()) return;
		idCard.initTimer();
	}
	public void setStopHeartBeat(boolean flag) {
		if (!isPluginInited()) return;
		idCard.setStopHeartBeat(flag);
	}
	public void userCollectUserActiveData(int operaType) {
		if (!isPluginInited()) return;
		idCard.userCollectUserActiveData(operaType);
	}
	
	/**
	 * Public so callers can test before use. Each false result logs the message twice, once under
	 * the DCSDK tag and once through LogUtils.
	 */
	public boolean isPluginInited() {
		if (idCard == null) {
			String info = "The idCard plugin is not inited or inited failed.";
			Log.e("DCSDK", info);
			LogUtils.e(info);
			return false;
		}
		return true;
	}
	
}
