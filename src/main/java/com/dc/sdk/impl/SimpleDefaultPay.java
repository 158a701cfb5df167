/*
 * Simulates payment by listing the order's fields in a confirmation dialog and reporting the
 * outcome the tester picks to DCSDK. pay shows the dialog on DCSDK's current context. The positive
 * button reports code 10 with a simulated-success message, and the negative button reports code 11
 * with a simulated-failure message.
 */
package com.dc.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dc.sdk.DCSDK;
import com.dc.sdk.IPay;
import com.dc.sdk.PayParams;

public class SimpleDefaultPay implements IPay {

	@Override
	public void pay(PayParams data) {
		showPayDialog(DCSDK.getInstance().getContext(), data);
	}

	/**
	 * Builds one line per PayParams field, the first without a leading newline; the dialog cannot
	 * be cancelled, so it closes only through one of its two buttons, and each button reports
	 * exactly one result.
	 */
	private void showPayDialog(Activity mActivity, PayParams payParams) {
		String msg1 = "cpOrderId:" + payParams.getCpOrderId();
		String msg1_2 = "\nsignType:" + payParams.getSignType();
		String msg2 = "\nproductId:" + payParams.getProductId();
		String msg3 = "\nproductName:" + payParams.getProductName();
		String msg4 = "\nproductDesc:" + payParams.getProductDesc();
		String msg5 = "\nmoney:" + payParams.getPrice();
		String msg6 = "\ncurrency:" + payParams.getCurrency();
		String msg7 = "\ncoinNum:" + payParams.getCoinNum();
		String msg8 = "\nroleId:" + payParams.getRoleId();
		String msg9 = "\nroleName:" + payParams.getRoleName();
		String msg10 = "\nroleLevel:" + payParams.getRoleLevel();
		String msg11 = "\nnotifyUrl:" + payParams.getNotifyUrl();

		String vipLevel = "\nvip:" + payParams.getVip();
		String serverId = "\nserverId:" + payParams.getServerId();
		String serverName = "\nserverName:" + payParams.getServerName();

		new AlertDialog.Builder(mActivity)
				.setTitle("请核对商品信息")
				.setCancelable(false)
				.setMessage(msg1 + msg1_2 + msg2 + msg3 + msg4 + msg5 + msg6 + msg7 + msg8 + msg9 + msg10 + msg11 + vipLevel + serverId + serverName)
				.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DCSDK.getInstance().onResult(10, "模拟支付成功");
					}
				})
				.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DCSDK.getInstance().onResult(11, "模拟支付失败");
					}
				}).create().show();
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

}
