/*
 * Provides the game-facing entry points of the SDK through one shared instance: startup, login,
 * payment, role data, logout, real-name checks, the floating button and exit. Setup runs in order.
 * onAppCreate may settle a device id early, initSDK starts the service and requests init data, and
 * the tracker setup runs from the callback that initAllData invokes. Most calls check state kept
 * in SDKService statics, such as isSDKInit and mUserInfoBean, before acting. mActivity is replaced
 * by the most recent initSDK, login, pay or commitSDKGameData call, and it is the Activity used
 * for dialogs, the floating button and logout.
 */
package com.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.DeviceIdUtils;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;
import com.sdk.game.utils.PermissionUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.ox.face.OxClientEntry;

public class SDKManager {

	/**
	 * Created lazily by getInstance. The listener fields are static, so every caller shares them
	 * and each new registration replaces the previous one.
	 */
	private static SDKManager mSDKManager;
	/**
	 * Replaced on each pay call; nothing in this class clears it.
	 */
	public static OnPayListener mOnPayListener;
	/**
	 * Set by the two-argument initSDK, and setOnLogout calls its onLogout when it is not null. The
	 * three-argument initSDK does not set it, so a game that calls that overload directly gets no
	 * logout callback.
	 */
	public static InitSDKListener mInitSDKListener;
	/**
	 * Null until one of the recording calls runs. exit, showFloat, hideFloat and setOnLogout all
	 * behave differently while it is null.
	 */
	private Activity mActivity;
	private UserExtraData userExtraData;
	String TAG=SDKManager.class.getSimpleName();
	/**
	 * Stored by login. setOnLogout reopens the login screen only while it is set.
	 */
	public static OnLoginListener onLoginListener;
	private SDKManager(){}
	
	/**
	 * synchronized makes the null check and the creation one step, so threads that race on the
	 * first call still share one instance.
	 */
	public static final synchronized SDKManager getInstance() {
		if (mSDKManager == null) {
			mSDKManager = new SDKManager();
		}
		return mSDKManager;
	}
	
	/**
	 * Application 配置方法(一般放在applicaton)
	 */
	public void onAppCreate(Application application) {
		GDTActionSDKManager.getInstance().init(application);
		// 如果targetSDKVersion >= 29，建议调用以下方法尝试获取oaid
		DeviceIdUtils.initDeviceId(application);
		// On API 29 and above the supplier id is requested here so that a later initSDK can reuse
		// it from deviceId instead of waiting. On failure nothing is stored, and initSDK makes its
		// own request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			DeviceIdUtils.getSupplierDeviceId(application, new DeviceIdUtils.OnSupplierDeviceIdListener() {
				@Override
				public void onSuccess(String idSupplier) {
					deviceId = idSupplier;
				}

				@Override
				public void onFailed(int errorCode, String errorInfo) {

				}
			});
		}
	}
	
	/**
	 * 初始化SDK(在Activity的oncreate方法中)
	 */
	public final void initSDK(Activity activity, InitSDKListener initLis) {
		mInitSDKListener = initLis;
		mActivity = activity;
		// Passes false for isdebug, so crash reporting starts in non-debug mode.
		initSDK(mActivity, false, mInitSDKListener);
	}

	/**
	 * Holds the supplier id once a lookup succeeds. Below API 29, initSDK overwrites it with the
	 * getImei result.
	 */
	private String deviceId;
	/**
	 * The service start and initData run only after a device id is settled. Below API 29 the id
	 * comes from getImei. Otherwise it comes from the supplier lookup, with a fallback. The crash
	 * reporter setup at the end runs at once and does not wait for the lookup.
	 */
	public final  void initSDK(Activity activity, boolean isdebug, final InitSDKListener initLis) {
		// Ry and the LitePal database are set up before any service or network step starts.
		Ry.init(activity);
		LitePal.initialize(activity);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			deviceId = PermissionUtil.getImei(activity);
			LogUtil.e("SDK", "获取补充设备标识成功，deviceId为：" +deviceId);
			SDKService.startService(activity, deviceId);
			initData(activity, initLis);
		} else {
			// Empty means onAppCreate's lookup has not succeeded yet or was never made, so a
			// second lookup is issued.
			if (TextUtils.isEmpty(deviceId)) {
				DeviceIdUtils.getSupplierDeviceId(activity, new DeviceIdUtils.OnSupplierDeviceIdListener() {
					@Override
					public void onSuccess(String deviceId) {
						SDKManager.this.deviceId = deviceId;
						LogUtil.e("SDK", "获取补充设备标识成功，deviceId为：" + deviceId);
						SDKService.startService(activity, deviceId);
						initData(activity, initLis);
					}

					@Override
					public void onFailed(int errorCode, String errorInfo) {
						LogUtil.e("SDK", "获取补充设备标识失败，失败原因为：" +errorInfo);
						// The pseudo id fallback, the service start and initData run only while
						// SDKService.isDeviceIdSuccess is false. Otherwise none of them runs in
						// this callback.
						if (!SDKService.isDeviceIdSuccess) {
							SDKManager.this.deviceId = PermissionUtil.getUniquePsuedoID();
							SDKService.startService(activity, SDKManager.this.deviceId);
							initData(activity, initLis);
						}
					}
				});
			} else {
				SDKService.startService(activity, deviceId);
				initData(activity, initLis);
			}
		}

		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
		// The channel is the product id and channel id joined by a bar, e.g. 1000 and 5 give
		// "1000|5".
		strategy.setAppChannel(ParamConfigUtil.getParamInt(activity, "SDK_PRODUCT_ID")+"|"+ParamConfigUtil.getParamInt(activity, "SDK_CHANNEL_ID"));  //设置渠道
		// The crash reporter gets the getImei value on every API level. On API 29 and above this
		// can differ from the deviceId sent to SDKService.
		strategy.setDeviceID(PermissionUtil.getImei(activity));  // 设置自定义设备ID
		strategy.setAppVersion(PermissionUtil.getSystemVersion());
		strategy.setAppPackageName(activity.getPackageName());
		CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", isdebug, strategy);
	}

	public void initData(final Activity activity, InitSDKListener initLis) {

		// The trackers, the notice dialog and one-key login start only when initAllData invokes
		// this click callback, not as soon as the request is sent.
		NetworkManager.getInstance(activity).initAllData(initLis, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackingIoManager.getInstance().init(activity);
				RangersAppLogManager.getInstance().init(activity);
				MonitorSdkManager.getInstance().init(activity);
				TalkingDataSdkManager.getInstance().init(activity);
				// The notice dialog and the one-key setup use mActivity, the last recorded
				// Activity, rather than the activity passed to initData.
				Dialogs.showNoticeDialog(mActivity, false);

				if (SDKService.isShowOnekeyLogin) {
					OxSdkManager.init(mActivity, new OxSdkManager.OxSdkInitListener() {
						@Override
						public void onOxSdkInitSuccess() {
						}

						@Override
						public void onOxSdkInitFail(String errorCode, String errorMsg) {
							// A failed setup clears the shared one-key flag, and nothing in this
							// class sets it back to true.
							SDKService.isShowOnekeyLogin = false;
						}
					});
				}
			}
		});
	}


	/**
	 * 登录sdk,(进入到引导页)
	 */
	public final void login(Activity activity,OnLoginListener onLoginListener) {
		mActivity = activity;
		// Login needs SDKService.isSDKInit; while it is false the listener is not stored and no
		// screen opens.
		if (!SDKService.isSDKInit) {
			AppUtil.show(activity, "请先初始化");
			return;
		}
		BaiDuActionSDKManager.getInstance().privacyStatus(1);
		SDKManager.onLoginListener=onLoginListener;
		LogUtil.d("sdk","初次登录");
		LoginDialogActivity.newInstance(activity);
	}


	/**
	 * 支付订单 下单前记得调用一遍登录接口！
	 */
	public final void pay(Activity activity, SDKGameParams sdkPayParams, OnPayListener onPayListener) {
		mActivity = activity;
		// mUserInfoBean is null before any login and after setOnLogout or clearServiceData, both
		// of which clear it.
		if (SDKService.mUserInfoBean == null) {
			AppUtil.show(activity, "未登录");
			return;
		}
		mOnPayListener = onPayListener;
		SDKActivity.newInstance(activity, sdkPayParams);
	}

	public final void commitSDKGameData(Activity activity,UserExtraData userExtraData) {
		mActivity = activity;
		// Type 4 is a role level-up, and the level string is parsed once per tracker. A
		// non-numeric level such as "Lv5" makes the first parseInt throw before any tracker call,
		// so all three trackers receive 1 instead.
		if (userExtraData.getDataType() == 4) {// (注意)开发者在“角色升级时”调用此接口
			TrackingIoManager.getInstance().event("event_2");
			try {

				MonitorSdkManager.getInstance().onGameUpgradeRole(Integer.parseInt(userExtraData.getRoleLevel()));
				RangersAppLogManager.getInstance().onEventUpdateLevel(Integer.parseInt(userExtraData.getRoleLevel()));
				TalkingDataSdkManager.getInstance().setLevel(Integer.parseInt(userExtraData.getRoleLevel()));
			} catch (Exception e) {
				RangersAppLogManager.getInstance().onEventUpdateLevel(1);
				MonitorSdkManager.getInstance().onGameUpgradeRole(1);
				TalkingDataSdkManager.getInstance().setLevel(1);
			}
		} else if (userExtraData.getDataType() == 2) { //（注意）开发者在“创建角色后”调用此接口
			RangersAppLogManager.getInstance().onEventCreateGameRole(userExtraData.getRoleID());
			MonitorSdkManager.getInstance().onGameCreateRole(userExtraData.getRoleName());
			TrackingIoManager.getInstance().event("event_1");
		}
		TalkingDataSdkManager.getInstance().setGameServer(userExtraData.getServerName());
		this.userExtraData = userExtraData;
		NetworkManager.getInstance(activity).submitUserInfo(userExtraData);
	}

	/**
	 * Returns the last data passed to commitSDKGameData, or null before the first call.
	 */
	public UserExtraData getUserExtraData(){
		if(userExtraData!=null){
			return userExtraData;
		}else{
			return null;
		}

	}

	/**
	 * 注销接口
	 */
	public final void logout() {
		// Passing false clears the session and disables quick login without reopening the login
		// screen.
		setOnLogout(false);
	}

	
	/**
	 * 退出sdk接口
	 */
	public final void exit() {
		// With no recorded Activity the process ends at once, with no dialog and no tracker
		// shutdown.
		if (mActivity == null) {
			System.exit(0);// 退出jvm虚拟机
			return;
		}
		// setCancelable(true) lets the back key dismiss the dialog just as the neutral button
		// does, with no callback to the game.
		new AlertDialog.Builder(mActivity).setTitle("退出游戏").setCancelable(true).setMessage("是否退出游戏?").setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The float and the trackers are shut down before finish and System.exit, because
				// nothing after System.exit runs.
				FloatViewImp.getInstance(mActivity).removeFloat();
				SDKService.isSDKLogon = false;
				TrackingIoManager.getInstance().exitSdk();
				MonitorSdkManager.getInstance().onPagePause(mActivity);
				OxClientEntry.deinit();
				mActivity.finish();
				System.exit(0);// 退出jvm虚拟机
			}
		}).setNeutralButton("返回游戏", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).create().show();
	}

	/**
	 * 退出sdk接口
	 */
	public final void exit(final View.OnClickListener onClickListener) {
		if (mActivity == null) {
			// Without an Activity the listener is called with a null View and the method returns.
			// Unlike exit(), this path does not end the process.
			onClickListener.onClick(null);
			Log.e("DCSDK", "联运 ----System.exit:执行了");
			return;
		}
		new AlertDialog.Builder(mActivity).setTitle("退出游戏").setCancelable(true)
				.setMessage("是否退出游戏?").setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.e("DCSDK", "联运 ----System.exit:执行了");
						// The game's listener runs after the logon flag is cleared but before the
						// trackers and the float are shut down. It always receives a null View.
						SDKService.isSDKLogon = false;
						// 退出SDK方法
						onClickListener.onClick(null);

						TrackingIoManager.getInstance().exitSdk();
						MonitorSdkManager.getInstance().onPagePause(mActivity);
						FloatViewImp.getInstance(mActivity).removeFloat();
						OxClientEntry.deinit();
						mActivity.finish();
						// after what is already posted, the game's exit notice (code 36) among it
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								System.exit(0);
							}
						});
					}
				}).setNeutralButton("返回游戏", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}
	
	/**
	 * 实名认证
	 */
	public final void setBindIdCard(Activity activity) {
		// Checks, in order, that the SDK is initialised, that a user is logged in and that no ID
		// card is stored. Mode 3 of SDKActivity opens only when all three pass.
		if (!SDKService.isSDKInit) {
			AppUtil.show(activity, "请先初始化");
			return;
		}
		if (SDKService.mUserInfoBean == null){
			AppUtil.show(activity, "请先登录");
			return;
		}
		if (!TextUtils.isEmpty(SDKService.mUserInfoBean.getIdCard())){
			AppUtil.show(activity, "用户已认证过");
			return;
		}
		SDKActivity.newInstance(activity, 3);
	}
	
	/**
	 * 显示浮标按钮
	 */
	public final void showFloat() {
		if (mActivity != null) {
			RangersAppLogManager.getInstance().onResume(mActivity);
			GDTActionSDKManager.getInstance().logAction();
			FloatViewImp.getInstance(mActivity).showFloat();
		}
	}

	/**
	 * 隐藏浮标按钮
	 */
	public final void hideFloat() {
		if (mActivity != null) {
			FloatViewImp.getInstance(mActivity).hideFloat();
			RangersAppLogManager.getInstance().onPause(mActivity);
		}
	}

	/**
	 * Does nothing if no Activity was ever recorded. Otherwise it clears the session user and
	 * logon flag, closes SDK screens through CloseAllEvent and notifies the init listener. With
	 * switchTrumpet true the login screen reopens after 1000 ms. With false, quick login is
	 * disabled instead.
	 */
	public void setOnLogout(boolean switchTrumpet) {
		if (mActivity == null) {
			return;
		}
		FloatViewImp.getInstance(mActivity).removeFloat();
		SDKService.mUserInfoBean = null;
		SDKService.isSDKLogon = false;
		EventBus.getDefault().post(new CloseAllEvent(true));
		if (mInitSDKListener != null) {
			mInitSDKListener.onLogout();
		}
		// The unique id is set to the literal string "null", not to a null reference.
		RangersAppLogManager.getInstance().setUserUniqueID("null");
		if (switchTrumpet) {
			// new Handler() binds to the calling thread's Looper, so this must run on a Looper
			// thread such as the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (onLoginListener != null) {
						// Opens the login screen on mActivity as it stands when the delay ends,
						// and relies on the stored onLoginListener.
						LoginDialogActivity.newInstance(mActivity);
					}
					LogUtil.d("sdk","注销登录");
				}
			}, 1000);
		} else {
			PreferencesUtil.saveIsShowQuickLogin(mActivity, false);
		}

	}

	/**
	 *实名认证
	 */
	public void realNameRegister(Activity activity) {
		// Runs the same checks and opens the same screen as setBindIdCard.
		if (!SDKService.isSDKInit) {
			AppUtil.show(activity, "请先初始化");
			return;
		}
		if (SDKService.mUserInfoBean == null) {
			AppUtil.show(activity, "请先登录");
			return;
		}
		if (!TextUtils.isEmpty(SDKService.mUserInfoBean.getIdCard())) {
			AppUtil.show(activity, "用户已认证过");
			return;
		}
		SDKActivity.newInstance(activity, 3);
	}

	/**
	 *切换退出
	 */
	public void collectionLoginout(Activity activity, String gameUniqueId,String userType) {
		if (!SDKService.isSDKInit) {
			AppUtil.show(activity, "请先初始化");
			return;
		}
		if (SDKService.mUserInfoBean == null){
			AppUtil.show(activity, "请先登录");
			return;
		}
		// Reports the logout to the server only. The local session in SDKService is left as it is.
		NetworkManager.getInstance(activity).userSubmitLoginout(gameUniqueId,userType);
	}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are forwarded to the Baidu tracker alone.
		BaiDuActionSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public Activity getActivity(){
		return mActivity;
	}

	public  boolean isInit(){
		return SDKService.isSDKInit;
	}
	/**
	 * isSDKLogon is cleared by setOnLogout, by both exit confirmations and by clearServiceData.
	 */
	public boolean isInitLogon(){
		return SDKService.isSDKLogon;
	}
}
