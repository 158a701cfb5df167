/*
 * Hosts a web game in a WebView and bridges it to a native platform SDK. onCreate starts SDK init,
 * loads a preload page and exposes this activity to page scripts as "android". A successful init
 * starts login at once, and a successful login switches the WebView to the game URL on the UI
 * thread. Page scripts then call back through the bridge to read the user token, report role data,
 * start payments and quit. The userId field is written by the login, logout and account-switch
 * callbacks, and the remaining activity callbacks are forwarded to the SDK singleton.
 */
package com.lorratia.hfc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.sdk.DCSDK;
import com.dc.sdk.PayParams;
import com.dc.sdk.UserExtraData;
import com.dc.sdk.log.Log;
import com.dc.sdk.platform.DCInitListener;
import com.dc.sdk.platform.DCPlatform;
import com.dc.sdk.verify.DCToken;
import com.test.dc.R;

public class MainActivity extends Activity {
	Button btn_init, btn_login;
	TextView textView_account;
	Thread thread;
	
	private String userId;
	private WebView webView;
	private int dataType = 1;
	private boolean isInit = false;
	private int roleLevel = 1;
	private int vipLevel = 0;
	private int serverId = 1;
	public static Application application;
	
	/**
	 * Shown from onCreate until the login callback replaces it with url.
	 */
	private String preloadUrl = "https://cdn.game.example/hfc_mobile/preload.html";
	//正式服
	private String url="https://cdn.game.example/hfc_mobile/index_android.html";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed and swallowed, so the activity stays open even if
		// later steps here did not run.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);
			// The SDK callbacks registered by init() use webView, which is assigned only below, so
			// they rely on firing after this method has finished.
			init();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			// Get main view
			webView = findViewById(R.id.wv_webview);

			// Set WebViewClient, and a WebChromeClient for the page's console
			webView.setWebViewClient(new WebViewClient());
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onConsoleMessage(ConsoleMessage cm) {
					// Log all error message from page to logcat
					android.util.Log.d("MyApplication",
									   cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
					// Returning true marks the message as handled by this client, so the page's
					// console output goes to logcat through the line above.
					return true;
				}
			});

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAllowContentAccess(true);
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
					true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				webView.getSettings().setSafeBrowsingEnabled(false);
			}

			webView.loadUrl(preloadUrl);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // dont turn off screen

			// Only methods marked @JavascriptInterface are reachable from page scripts under the
			// name "android".
			webView.addJavascriptInterface(this, "android");

			// for debug
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}  catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@JavascriptInterface
	public void reportData(String jsonStr) {
		JSONObject jsonObject = JSON.parseObject(jsonStr);

		// Values read into int or long are unboxed, so a missing dataType, roleLevel, moneyNum,
		// roleGender or time field throws NullPointerException, while missing string fields just
		// become null.
		int dataType = jsonObject.getInteger("dataType");
		String roleID = jsonObject.getString("roleID");
		String roleName = jsonObject.getString("roleName");
		int roleLevel = jsonObject.getInteger("roleLevel");
		String serverID = jsonObject.getString("serverID");
		String serverName = jsonObject.getString("serverName");
		int moneyNum = jsonObject.getInteger("moneyNum");
		long roleCreateTime = jsonObject.getLong("roleCreateTime");
		long roleLevelUpTime = jsonObject.getLong("roleLevelUpTime");
		String vip = jsonObject.getString("vip");
		int roleGender = jsonObject.getInteger("roleGender");

		String power = jsonObject.getString("power");
		String partyID = jsonObject.getString("partyID");
		String partyName = jsonObject.getString("partyName");
		String partyMasterID = jsonObject.getString("partyMasterID");
		String partyMasterName = jsonObject.getString("partyMasterName");

		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setRoleID(roleID);
		data.setRoleName(roleName);
		// The number becomes text, so roleLevel 7 is sent as "7".
		data.setRoleLevel("" + roleLevel);
		// The server ID gets an "s" prefix: serverID "3" is sent as "s3".
		data.setServerID("s"+ serverID);
		data.setServerName(serverName);
		data.setMoneyNum(moneyNum);
		data.setRoleCreateTime(roleCreateTime);
		data.setRoleLevelUpTime(roleLevelUpTime);
		// String concatenation turns a missing vip into the text "null" rather than null.
		data.setVip("" + vip);
		data.setRoleGender(roleGender);
		// Both profession fields are fixed literals, not taken from the payload.
		data.setProfessionID("职业ID");
		data.setProfessionName("职业名称");
		data.setPower(power);
		data.setPartyID(partyID);
		data.setPartyName(partyName);
		data.setPartyMasterID(partyMasterID);
		data.setPartyMasterName(partyMasterName);
		DCPlatform.getInstance().submitExtraData(data);
	}

	private void init(){
		DCPlatform.getInstance().init(this, new DCInitListener(){

			@Override
			public void onInitResult(int status, String msg) {
				// Status 1 records init and immediately starts login; status 2 records failure and
				// shows a toast; any other status is ignored.
				switch (status) {
					case 1:
						isInit = true;
						DCPlatform.getInstance().login(MainActivity.this);
						break;
					case 2:
						isInit = false;
						Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
						break;

					default :
						break;
				}

			}

			@Override
			public void onLoginResult(int status, final DCToken data) {
				switch (status) {

					case 4:
						// WebView calls are posted to the UI thread; userId is stored before the
						// game URL loads, so the page sees the logged-in user.
						runOnUiThread(new Runnable () {
							@Override
							public void run() {
								userId = data.getUserID();
								webView.loadUrl(url);
							}
						});
						break;

					case 5:
						// Login failure clears userId and shows a toast; the WebView stays on the
						// preload page.
						userId = "";
						Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
						break;
					default :
						break;
				}

			}

			@Override
			public void onLogout() {
				runOnUiThread(new Runnable () {
					@Override
					public void run() {
						userId = "";
						Toast.makeText(MainActivity.this, "个人中心退出帐号成功", Toast.LENGTH_SHORT).show();
						// Clearing the token makes getUserToken return null from here on, before
						// the process exits.
						DCSDK.getInstance().setUToken(null);
						exitGame();
					}
				});
			}

			@Override
			public void exitSuc() {
			}

			//支付状态
			@Override
			public void onPayResult(int status, String msg) {
				// Every status is logged; only 10, 11, 33 and 34 also show a toast.
				Log.d("DCSDK", "pay result. code:" + status + ";msg:" + msg);
				switch (status) {
					case 10:
						Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
						break;
					case 11:
						Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_LONG).show();
						break;
					case 33:
						Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_LONG).show();
						break;
					case 34:
						Toast.makeText(MainActivity.this, "未知错误", Toast.LENGTH_LONG).show();
						break;
				}
			}

			@Override
			public void onSwitchAccount(final DCToken data) {
				runOnUiThread(new Runnable () {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "SDK 切换账号且登录成功", Toast.LENGTH_SHORT).show();
						userId = data.getUserID();
						if (btn_login != null) {
							btn_login.setText("切换帐号");
						}
					}
				});
			}

		});
	}

	@JavascriptInterface
	public String getUserToken() {
		// Returns null when no token is set, which the page receives as null.
		if (DCSDK.getInstance().getUToken() == null) {
			return null;
		}

		DCToken token = DCSDK.getInstance().getUToken();

		// Builds JSON by concatenation: userID "42" and sign "abc" give
		// {"userID":"42","sign":"abc"}.
		StringBuffer jsonStr = new StringBuffer();
		jsonStr.append("{");

		jsonStr.append("\"userID\":" + "\"" + token.getUserID() + "\",");
		jsonStr.append("\"sign\":" + "\"" + token.getSign() + "\"");

		jsonStr.append("}");

		return jsonStr.toString();
	}

	@JavascriptInterface
	public void payJsonStr(String jsonStr) {
		JSONObject json = JSON.parseObject(jsonStr);
		// The "sign" field holds a second JSON document as a string, so it is parsed a second
		// time.
		JSONObject jsonSign = JSON.parseObject(json.getString("sign"));
		String cpOrderId = jsonSign.getString("cpOrderId");
		// Integer.parseInt throws NumberFormatException on a missing or non-numeric value; "600"
		// becomes 600.
		int buyNum = Integer.parseInt(jsonSign.getString("buyNum"));
		int coinNum = Integer.parseInt(jsonSign.getString("coinNum"));
		int price = Integer.parseInt(jsonSign.getString("price"));
		String extension = jsonSign.getString("extension");
		String productId = jsonSign.getString("productId");
		String productName = jsonSign.getString("productName");
		String productDesc = jsonSign.getString("productDesc");
		String roleId = jsonSign.getString("roleId");
		String roleName = jsonSign.getString("roleName");
		String roleLevel = jsonSign.getString("roleLevel");
		String serverId = jsonSign.getString("serverId");
		String serverName = jsonSign.getString("serverName");
		String vip = jsonSign.getString("vip");
		String signType = jsonSign.getString("signType");
		// This local userId hides the field, so the payment uses the ID sent by the page, not the
		// one stored at login.
		String userId = jsonSign.getString("userId");
		String payNotifyUrl = jsonSign.getString("payNotifyUrl");

		PayParams params = new PayParams();
		params.setCpOrderId("" + cpOrderId);// 设置cp订单号
		params.setBuyNum(buyNum);// 设置购买商品数量
		params.setCoinNum(coinNum);// 设置游戏币数量
		params.setExtension(extension);// 设置透传信息
		params.setPrice(price);// 设置商品价格
		params.setProductId(productId);// 设置商品ID
		params.setProductName(productName);// 设置商品名称
		params.setProductDesc(productDesc);// 设置商品描述
		params.setRoleId(roleId);// 设置角色ID
		// A missing roleLevel or vip becomes the text "null" through this concatenation.
		params.setRoleLevel("" + roleLevel);// 设置角色等级
		params.setRoleName(roleName);// 设置角色名称
		params.setServerId(serverId);// 设置服务器ID
		params.setServerName(serverName);// 设置服务器名称
		params.setVip("" + vip);// 设置VIP等级
		params.setSignType(signType);// 设置签名类型
		params.setUserId(userId);// 设置用户ID
		params.setPayNotifyUrl(payNotifyUrl);// 设置支付结果异步通知地址
		DCPlatform.getInstance().pay(MainActivity.this, params);
	}

	@JavascriptInterface
	public void exitGame() {
		finish();
		// The process ends right after finish is requested.
		System.exit(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the result before the superclass does.
		DCSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@JavascriptInterface
	@Override
	public void onBackPressed() {
		Log.d("DCSDK", "OnBackPressed.");
		// super is not called, so Back does not close the activity; the page's exit prompt
		// decides, and it can call exitGame through the bridge.
		this.webView.loadUrl("javascript:window.androidInterChange.callGameExitTips();");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DCSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		// The SDK is told before the activity tears down.
		DCSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		DCSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		DCSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the SDK receives permission results; the superclass method is not called.
		DCSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRestart() {
		// Each of these lifecycle overrides notifies the SDK first, then calls the superclass.
		DCSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		DCSDK.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		DCSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		DCSDK.getInstance().onStop();
		super.onStop();
	}
}
