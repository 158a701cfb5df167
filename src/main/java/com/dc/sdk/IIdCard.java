/*
 * Declares the plugin contract for ID-card and anti-addiction features: fetching tip templates and
 * user status, a timer and heartbeat switch, dialogs shown or hidden by flag, and reporting
 * operation codes.
 */
package com.dc.sdk;

import android.view.View;

import com.dc.sdk.base.IdCardCallBack;

public interface IIdCard extends IPlugin{
	/**
	 * Plugin类型
	 */
	public static final int PLUGIN_TYPE = 8;
	public void getListFcmTipTemplate();
	/**
	 * Returns nothing, so any result must come through the callback.
	 */
	public void getUserFcmStatusInfo(IdCardCallBack callBack);
	public void initTimer();
	public void setStopHeartBeat(boolean isStopHeartBeat);
	public void showAntiAddiction(boolean isShow,boolean closable,String text,String button,View.OnClickListener onClick);
	/**
	 * Overload that adds buttonShown, whether the button shows, as its third parameter.
	 */
	public void showAntiAddiction(boolean isShow,boolean closable,boolean buttonShown,String text,String button,View.OnClickListener onClick);
	public void showIdCard(boolean isShow,boolean closable,IdCardCallBack callBack);
	public void userCollectUserActiveData(int operaType);
}
