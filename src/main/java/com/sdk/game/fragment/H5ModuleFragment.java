/*
 * Hosts a ProgressWebView that loads the URL passed to newInstance and exposes AndroidJs to the
 * page, so page script can trigger native dialogs, toasts, app launches, fragment jumps and coupon
 * results. onCreateView reads the URL, then initView finds the web view and initData configures
 * and loads it. openapp sets isToApp when it hands off to another app, and onResume uses that flag
 * to reload the page once on return. Coupon choices made in the page reach other components as
 * GameCouponBean events on the EventBus default bus.
 */
package com.sdk.game.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.view.ProgressWebView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 跳转H5模块
 */
public class H5ModuleFragment extends BaseFragment {

	/**
	 * 标识
	 */
	public static String TAG = H5ModuleFragment.class.getSimpleName();

	ArrayList<String> titles;
	ArrayList<String> urls;
	private String url;
	boolean loadDataWithBaseURL;
	/**是否从应用返回H5*/
	private boolean isToApp = false;

	private ProgressWebView mWebView;

	/**
	 * 当前优惠券
	 */
	GameCouponBean currentBean;

	private int mType;

	GamePayParam mGamePayParam;

	/**
	 * 跳转H5模块
	 */
	public H5ModuleFragment() {
	}

	/**
	 * 跳转H5模块
	 * @param onFragmentJumpListener
	 */
	public H5ModuleFragment(OnFragmentJumpListener onFragmentJumpListener) {
		super(onFragmentJumpListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 跳转H5模块
	 * @param actionparam
	 */
	public static BaseFragment newInstance(OnFragmentJumpListener onFragJumpListener, String actionparam) {
		// The URL is stored under "url" and read back by onCreateView.
		Bundle args = new Bundle();
		args.putString("url",actionparam);
		H5ModuleFragment fragment = new H5ModuleFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 参数
	 * @param action        跳转动作说明
	 * @param actionparam   跳转参数说明*/
	public void jump(String action, String actionparam) {
		// Forwards to onJump with a null first argument, the same call gopaymoney makes.
		onJump(null,action,actionparam);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The URL must be read before initData, which loads it.
		Bundle arguments = getArguments();
		if (arguments != null) {
			url = arguments.getString("url");
		}
		View view = inflater.inflate(Ry.layout.sdk_fragment_h5_module, null, false);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view){
		// -1 when the hosting activity's intent has no "type" extra.
		mType = mActivity.getIntent().getIntExtra("type", -1);
		mWebView = view.findViewById(Ry.id.sdk_h5_module_userinfo_progressweb);
	}

	private void initData() {
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling refuses the connection, so a page with a certificate error does not
				// load.
				handler.cancel();
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches AndroidJs methods through the global name "SDK".
		mWebView.addJavascriptInterface(new AndroidJs(), "SDK");
		LogUtil.d(TAG,"模块链接URL："+url);
		mWebView.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset before reloading so that later ordinary resumes do not reload the page
		// again.
		if (mWebView!=null && isToApp){
			isToApp = false;
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mWebView!=null){
			// Script is switched off and the URL cleared when the fragment is destroyed.
			mWebView.getSettings().setJavaScriptEnabled(false);
		}
		url="";
	}

	/**
	 * Page script calls these methods on a thread other than the UI thread, so the ones that
	 * navigate or touch mWebView post a Runnable to it to run on the UI thread.
	 */
	class AndroidJs {

		@JavascriptInterface
		public void getgiftsuccess(String number){
			// Only the gift code is set on this bean before it is passed to the same success
			// dialog that GiftCenterFragment uses.
			GameGiftPackageBean gameGiftPackageBean = new GameGiftPackageBean();
			gameGiftPackageBean.setGiftCode(number);
			Dialogs.showGiftPackageSuccessReceptionDialog(mActivity, gameGiftPackageBean);
		}

		@JavascriptInterface
		public void getcouponsuccess(String couponName ,int amount,int ruleAmount,int startTime,int endTime){
			LogUtil.d(TAG,"当前参数------couponName:"+couponName+"---------Amount:"+amount+"---------ruleAmount:"+ruleAmount+"------endTime:"+endTime);
			GameCouponBean gameCouponBean = new GameCouponBean();
			gameCouponBean.setAmount(amount);
			gameCouponBean.setRuleAmount(ruleAmount);
			gameCouponBean.setCouponName(couponName);
			gameCouponBean.setEndTime(endTime);
			Dialogs.showCouponSuccessReceptionDialog(mActivity,gameCouponBean);
		}

		@JavascriptInterface
		public void openqq(String number){
			LogUtil.d("dcsdk","qq:"+number);
			AppUtil.startQQGroup(mActivity, number);
		}

		@JavascriptInterface
		public void outmessage(String message){
			Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
		}

		@JavascriptInterface
		public void gopaymoney(){
			// Opens the consume-record fragment through onJump, with its title as the parameter.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					onJump(null,ConsumeRecordFragment.TAG,"消费记录");
				}
			});
		}

		@JavascriptInterface
		public void godownpage(String packName, String url, final int gameId){
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// If the package is installed, the app is opened with gameId; if not, url is
					// opened with an ACTION_VIEW intent.
					if (AppUtil.isInstalled(mActivity, packName)){
						AppUtil.openApp(mActivity, packName, gameId);
					}else {
						// startActivity throws when nothing can handle the intent; that case shows
						// a toast instead of crashing.
						try{
							Intent intent= new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						} catch(Exception e){
							Toast.makeText(mActivity, "打开浏览器失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}

		@JavascriptInterface
		public void openapp(final int appJumpPageType, final int jumpType,
							final String appPlatformProductId, final String sdkJumpUrl, final String appJumpUrl){
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// jumpType 2 stays inside this web view; any other value hands off through
					// AppUtil.onClickType.
					if (jumpType==2){
						mWebView.loadUrl(sdkJumpUrl);
					}else {
						// Set before the hand-off so that onResume reloads the page when the user
						// comes back.
						isToApp = true;
						AppUtil.onClickType(mActivity, jumpType, appPlatformProductId, appJumpUrl, appJumpPageType+"", sdkJumpUrl);
					}
				}
			});
		}

		@JavascriptInterface
		public void callbackUsecoupon(final int number, int id, int couponUseType) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					onBack();
				}
			});
			// An id of 0 posts nothing here; backys is the method that posts a bean with id 0.
			if (id != 0) {
				currentBean = new GameCouponBean();
				currentBean.setId(id);
				currentBean.setCouponUseType(couponUseType);
				currentBean.setAmount(number);
				EventBus.getDefault().post(currentBean);
			}

		}

		@JavascriptInterface
		public void backys(){
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					onBack();
				}
			});
			// Always posts a bean with id 0 and amount 0 after scheduling the back navigation.
			currentBean = new GameCouponBean();
			currentBean.setId(0);
			currentBean.setAmount(0);
			EventBus.getDefault().post(currentBean);
		}

	}



}
