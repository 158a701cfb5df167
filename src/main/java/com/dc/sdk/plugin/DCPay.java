/*
 * Routes payment requests to the pay plugin, and falls back to SimpleDefaultPay when the factory
 * returns none. pay checks init state, logs the parameters and patches extension and exInfo from
 * DCSDK. Then, on the main thread, it either pays at once or, when DCSDK.isGetOrder is true, runs
 * GetOrderTask to fetch an order from the server first. The task chooses by price. A nonzero price
 * gets an order id and a cleaned role level, while a zero price parses a JSON order into most
 * fields. Failures are reported through DCSDK.onResult.
 */
package com.dc.sdk.plugin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.dc.sdk.DCSDK;
import com.dc.sdk.IPay;
import com.dc.sdk.PayParams;
import com.dc.sdk.SDKTools;
import com.dc.sdk.analytics.DCDManager;
import com.dc.sdk.base.PluginFactory;
import com.dc.sdk.impl.SimpleDefaultPay;
import com.dc.sdk.log.Log;
import com.dc.sdk.utils.LogUtils;
import com.dc.sdk.verify.DCOrder;
import com.dc.sdk.verify.DCProxy;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DCPay {
	private static DCPay instance = null;
	private IPay payPlugin;
	/**
	 * True only when init fell back to SimpleDefaultPay; on that path pay skips the DCDManager
	 * init check.
	 */
	private boolean isDefault = false;

	private DCPay() {
	}

	public static DCPay getInstance() {
		if (instance == null) {
			instance = new DCPay();
		}
		return instance;
	}

	/**
	 * After this, payPlugin is never null, so the null checks in isSupport and pay only catch
	 * calls made before init.
	 */
	public void init() {
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
		if (payPlugin == null) {
			isDefault = true;
			payPlugin = new SimpleDefaultPay();
		}
	}

	public boolean isSupport(String funName) {
		if (payPlugin == null) {
			return false;
		}
		return payPlugin.isSupportMethod(funName);
	}

	public void pay(final PayParams params) {
		if (payPlugin == null) {
			return;
		}
		// A plugin loaded by the factory needs the analytics manager to be initialised. Otherwise
		// result code 3 is reported and no payment starts.
		if (!isDefault && !DCDManager.getInstance().isInit) {
			DCSDK.getInstance().onResult(3, "初始化失败");
			return;
		}

		Log.d("DCSDK", "****PayParams Print Begin****");
		Log.d("DCSDK", "productId=" + params.getProductId());
		Log.d("DCSDK", "productName=" + params.getProductName());
		Log.d("DCSDK", "productDesc=" + params.getProductDesc());
		Log.d("DCSDK", "price=" + params.getPrice());
		Log.d("DCSDK", "coinNum=" + params.getCoinNum());
		Log.d("DCSDK", "serverId=" + params.getServerId());
		Log.d("DCSDK", "serverName=" + params.getServerName());
		Log.d("DCSDK", "roleId=" + params.getRoleId());
		Log.d("DCSDK", "roleName=" + params.getRoleName());
		Log.d("DCSDK", "roleLevel=" + params.getRoleLevel());
		Log.d("DCSDK", "vip=" + params.getVip());
		Log.d("DCSDK", "orderID=" + params.getOrderID());
		Log.d("DCSDK", "extension=" + params.getExtension());
		Log.d("DCSDK", "****PayParams Print End****");

		LogUtils.e("****PayParams Print Begin****");
		LogUtils.e("productId = " + params.getProductId());
		LogUtils.e("productName = " + params.getProductName());
		LogUtils.e("productDesc = " + params.getProductDesc());
		LogUtils.e("price = " + params.getPrice());
		LogUtils.e("coinNum = " + params.getCoinNum());
		LogUtils.e("serverId = " + params.getServerId());
		LogUtils.e("serverName = " + params.getServerName());
		LogUtils.e("roleId = " + params.getRoleId());
		LogUtils.e("roleName = " + params.getRoleName());
		LogUtils.e("roleLevel = " + params.getRoleLevel());
		LogUtils.e("vip = " + params.getVip());
		LogUtils.e("orderID = " + params.getOrderID());
		LogUtils.e("extension = " + params.getExtension());
		LogUtils.e("****PayParams Print End****");

		// For SDK id 84 only, the caller's extension is overwritten with the user token's extra
		// info.
		if (DCSDK.getInstance().getCurrSdkId() == 84) {
			params.setExtension(DCSDK.getInstance().getUToken().getExInfo());
		}

		// A non-empty DCSDK.payParams is attached as exInfo on every payment.
		if (!TextUtils.isEmpty(DCSDK.getInstance().payParams)) {
			params.setExInfo(DCSDK.getInstance().payParams);
		}

		// The order task's onPreExecute shows a progress dialog, so both the choice and the direct
		// plugin call are made on the main thread.
		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (DCSDK.getInstance().isGetOrder()) { // 判断是否要后台生成订单号
					startOrderTask(params);
				} else {
					payPlugin.pay(params);
				}
			}
		});
	}

	private void startOrderTask(PayParams data) {
		GetOrderTask orderTask = new GetOrderTask(data);
		// From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool executor
		// is requested explicitly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			orderTask.execute();
	}

	/**
	 * Mutates the PayParams it was given and then passes the same object to the plugin; the
	 * progress dialog opened in onPreExecute is hidden before any result is handled.
	 */
	class GetOrderTask extends AsyncTask<Void, Void, DCOrder> {
		private ProgressDialog processTip;
		private PayParams data;

		public GetOrderTask(PayParams data) {
			this.data = data;
		}

		@Override
		protected void onPreExecute() {
			processTip = SDKTools.showProgressTip(DCSDK.getInstance().getContext(), "正在启动支付，请稍后...");
		}

		@Override
		protected DCOrder doInBackground(Void... arg0) {
			Log.d("DCSDK", "begin to get order id from dcserver...");
			LogUtils.e("begin to get order id from dcserver...");
			// Price selects the server call: nonzero uses getOrder, zero uses getYiXinOrder.
			// onPostExecute repeats the same test to read the reply.
			if (data.getPrice() != 0) {
				return DCProxy.getOrder(data);
			} else {
				return DCProxy.getYiXinOrder(data);
			}
		}

		@Override
		protected void onPostExecute(DCOrder ret) {
			SDKTools.hideProgressTip(processTip);
			// A null order means the request failed, so code 11 is reported and the plugin is
			// never called.
			if (ret == null) {
				Log.e("DCSDK", "get order from dcserver failed.");
				LogUtils.e("get order from dcserver failed.");
				DCSDK.getInstance().onResult(11, "获取订单号失败");
				return;
			}
			if (data.getPrice() != 0) {
				data.setOrderID(ret.getOrder());
				// Non-digits are stripped from yxRoleLevel, so "Lv.35" becomes "35", which gives
				// 35. With no digits, or a number too big for int, parseInt throws and level
				// becomes 1 (0 + 1). The result replaces roleLevel as a string.
				if (!TextUtils.isEmpty(data.getYxRoleLevel())) {
					int level = 0;
					try {
						String regEx = "[^0-9]";
						Pattern p = Pattern.compile(regEx);
						level = Integer.parseInt(p.matcher(data.getYxRoleLevel()).replaceAll("").trim());
					} catch (Exception ex) {
						level++;
					}
					data.setRoleLevel("" + level);
				}
				if (TextUtils.isEmpty(data.getProductDesc())) {
					data.setProductDesc("产品描述");
				}
			} else {
				try {
					// For zero price the order string is a JSON object. isNull is true for both
					// missing and null keys, which then become "" (or 0 for money). If parsing
					// fails partway, the fields set so far keep their new values and the rest keep
					// their old ones.
					JSONObject jsonObject = new JSONObject(ret.getOrder());
					data.setUserId(jsonObject.isNull("userId") ? "" : jsonObject.getString("userId"));
					data.setCpOrderId(jsonObject.isNull("cpOrderId") ? "" : jsonObject.getString("cpOrderId"));
					data.setExtension(jsonObject.isNull("extension") ? "" : jsonObject.getString("extension"));
					data.setMoney(jsonObject.isNull("money") ? 0 : jsonObject.getInt("money"));
					data.setProductDesc(jsonObject.isNull("productDesc") ? "" : jsonObject.getString("productDesc"));
					data.setProductId(jsonObject.isNull("productId") ? "" : jsonObject.getString("productId"));
					data.setProductName(jsonObject.isNull("productName") ? "" : jsonObject.getString("productName"));
					data.setRoleId(jsonObject.isNull("roleId") ? "" : jsonObject.getString("roleId"));
					data.setRoleName(jsonObject.isNull("roleName") ? "" : jsonObject.getString("roleName"));
					data.setServerId(jsonObject.isNull("serverId") ? "" : jsonObject.getString("serverId"));
					data.setServerName(jsonObject.isNull("serverName") ? "" : jsonObject.getString("serverName"));
					data.setRoleLevel(jsonObject.isNull("roleLevel") ? "" : jsonObject.getString("roleLevel"));
					data.setCurrency(jsonObject.isNull("currency") ? "" : jsonObject.getString("currency"));
					data.setVip(jsonObject.isNull("vip") ? "" : jsonObject.getString("vip"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Both branches reach this call, so payment still starts after a JSON error.
			payPlugin.pay(data);
		}
	}
}
