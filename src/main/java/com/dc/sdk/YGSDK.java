/*
 * Bridges a game's DCSDK calls to the channel's SDKManager: each public operation builds the
 * channel's own parameter objects and posts the channel call onto the main thread through DCSDK.
 * Channel listeners are turned back into DCSDK.onResult codes, onLoginResult or onLogout. Init is
 * gated on runtime permissions: from Android 6.0 the missing ones are requested first, and the
 * activity callback registered in initSDK starts the channel init once the permission result
 * arrives. One shared instance holds the pending permission list and the last role-data submit
 * time.
 */
package com.dc.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.game.SDKManager;
import com.sdk.game.bean.InfoData;
import com.sdk.game.bean.PayCallbackInfo;
import com.sdk.game.bean.PayErrorMsg;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;

import java.util.ArrayList;
import java.util.List;

public class YGSDK {

	private static YGSDK instance;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	/**
	 * Permissions checked before channel init; the whole array is requested at once if the check
	 * itself throws.
	 */
	private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE};

	/**
	 * Zero until the first accepted submit, so the first call to submitExtraData passes the
	 * one-second throttle.
	 */
	private long lastSubmitTime;//上传角色数据防重复

	/**
	 * Permissions found missing by verifyStoragePermissions; the permission-result callback clears
	 * it only once every listed one came back granted.
	 */
	List<String> permissionList = new ArrayList<>();

	public static YGSDK getInstance() {
		if (instance == null) {
			instance = new YGSDK();
		}
		return instance;
	}

	private YGSDK() {
	}


	/**
	 * Parses the params and then runs the same flow as the no-argument initSDK.
	 */
	public void initSDK(SDKParams sdkParams) {
		parseSDKParams(sdkParams);
		initSDK();
	}

	private void parseSDKParams(SDKParams params) {
	
	}

	public void initSDK() {
		// Registered before any permission request below, so the result of that request reaches
		// this callback.
		DCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onPause() {
				// The channel's floating view is hidden while the activity is paused and shown
				// again on resume.
				SDKManager.getInstance().hideFloat();
			}

			@Override
			public void onResume() {
			    SDKManager.getInstance().showFloat();
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions,
					int[] grantResults)
			{
                // An empty result array skips both forwarding and init; any non-empty result, with
                // any request code and even with denials, leads to init.
                if(grantResults.length > 0) {
                	List<String> successPermissions = new ArrayList<>();
                	List<String> failPermissions = new ArrayList<>();
                	// Splits the permissions by the parallel grantResults entries; e.g. both
                	// storage permissions granted and READ_PHONE_STATE denied logs counts 2 and 1.
                	for(int i = 0; i<grantResults.length; i++ ) {
                		if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                			failPermissions.add(permissions[i]);
                		} else {
                			successPermissions.add(permissions[i]);
                		}
                	}
                	System.out.println("dcsdk-----------yg init sdk--isInit:" + successPermissions.size() +"--"+failPermissions.size());

                    // The pending list is cleared only if every permission in it was granted;
                    // after any denial it keeps its entries for the log loop below.
                    if(successPermissions.containsAll(permissionList)) {
                    	System.out.println("dcsdk-----------yg init sdk--onRequestPermissionResult");
                    	permissionList.clear();
                    }
                    for(int i = 0; i<successPermissions.size(); i++) {
                    	System.out.println("dcsdk-----------yg grantedPermissions :" + successPermissions.get(i));
                    }

                    for(int i = 0; i< permissionList.size(); i++) {
                    	System.out.println("dcsdk-----------yg permissionList :" + permissionList.get(i));
                    }

                    // sdk初始化
					SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
					// Forwarding comes first, so the channel SDK has the raw permission result
					// before the posted init runs.
					DCSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							init();
						}
					});
                }
				
			}
		});

		try {
			// From Android 6.0 init runs here only when nothing is missing; otherwise
			// verifyStoragePermissions has already issued a request and init waits for
			// onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Android 6.0 需要动态申请权限
				try {
					//  判断是否有了权限
					if (verifyStoragePermissions(DCSDK.getInstance().getContext())) {
						//有了就走正常逻辑
						DCSDK.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								//  执行sdk初始化操作
								init();
							}
						});
					}

				} catch (Exception e) {
					//出错时直接申请全部权限
					ActivityCompat.requestPermissions(DCSDK.getInstance().getContext(),
							PERMISSIONS_STORAGE,
							REQUEST_EXTERNAL_STORAGE);
				}
			} else {
				// Before Android 6.0 no runtime request is made and init is posted at once.
				DCSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						//  执行sdk初始化操作
						init();
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception outside the inner permission block is reported as code 2, the same
			// code init uses for a channel failure.
			DCSDK.getInstance().onResult(2, "init failed. exception:" + e.getMessage());
		}
	}

	/**
	 * Returns true when all three permissions are already granted; otherwise it requests only the
	 * missing ones, e.g. just READ_PHONE_STATE if storage is granted, and returns false, leaving
	 * the answer to the activity callback.
	 */
	public boolean verifyStoragePermissions(Activity activity) {
		permissionList.clear();
		// 收集尚未授予的权限
		for (String permission : PERMISSIONS_STORAGE) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(permission);
			}
		}
		if(permissionList.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(activity,
				permissionList.toArray(new String[permissionList.size()]),
				REQUEST_EXTERNAL_STORAGE);
		return false;
	}


    /**
     * Starts channel init on the main thread; the listener maps success to code 1, failure to code
     * 2 with the channel message, and a channel-side logout to DCSDK.onLogout.
     */
    public void init() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
				SDKManager.getInstance().initSDK(DCSDK.getInstance().getContext(), new InitSDKListener() {
					@Override
					public void onInitFail(String info) {
						DCSDK.getInstance().onResult(2, "init failed. message:"+info);
					}

					@Override
					public void onInitSuccess() {
						DCSDK.getInstance().onResult(1, "init success. ");
					}

					@Override
					public void onLogout() {
						DCSDK.getInstance().onLogout();
					}
				});
            }
        });
    }

	public void login() {
		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {

				// Failure reports code 5 once; cancel reports 6 and then 5 and calls login again,
				// so the login box reopens until the user logs in or login fails.
				SDKManager.getInstance().login(DCSDK.getInstance().getContext(), new OnLoginListener() {
					@Override
					public void onLoginFail(String info) {
						//登录失败
						DCSDK.getInstance().onResult(5,"channel login failed.  message:"+info);
					}

					@Override
					public void onLoginCancel() {
						//登录取消
						DCSDK.getInstance().onResult(6,"channel login CANCEL");
						DCSDK.getInstance().onResult(5,"channel login failed");
						//重新弹出渠道登录框
						login();

					}

					@Override
					public void onLoginSuccess(InfoData infoData) {
						// Copies id, name and real-user info from the channel's InfoData into the
						// UserParams that DCSDK receives.
						UserParams userParams = new UserParams();
						userParams.setUserId(infoData.getUserId());
						userParams.setUserName(infoData.getUserName());
						userParams.setRealUserInfo(infoData.getRealUserInfo());

						//登录成功回调给sdk面板并传递用户信息
						DCSDK.getInstance().onLoginResult(userParams);
					}
				});
			}
		});
	}

	public void pay(final PayParams params) {
		// Fields are mapped at call time, before posting: server id and name become zone id and
		// name, product name the goods name, extension the custom data and price the amount.
		final SDKGameParams sdkGameParams = new SDKGameParams();
		sdkGameParams.setOrderId(params.getOrderID());
		sdkGameParams.setRoleId(params.getRoleId());
		sdkGameParams.setRoleName(params.getRoleName());
		sdkGameParams.setZoneId(params.getServerId());
		sdkGameParams.setZoneName(params.getServerName());
		sdkGameParams.setGoodsName(params.getProductName());
		sdkGameParams.setCustomData(params.getExtension());
		sdkGameParams.setAmount(params.getPrice());

		// The outcome is reported as code 10 with the channel message on success or 11 on error.
		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				//执行支付操作

				SDKManager.getInstance().pay(DCSDK.getInstance().getContext(), sdkGameParams, new OnPayListener() {
					@Override
					public void paySuccess(PayCallbackInfo payCallbackInfo) {
						//支付成功

						DCSDK.getInstance().onResult(10, "pay success.  msg:"+payCallbackInfo.getMsg());
					}

					@Override
					public void payError(PayErrorMsg payErrorMsg) {
						//支付失败

						DCSDK.getInstance().onResult(11, "pay failed. msg:" + payErrorMsg.msg);
					}
				});
			}
		});
	}
	
	public void logout() {
		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				//执行注销方法
				SDKManager.getInstance().logout();
			}
		});
	}

	public void exit() {
		// System.exit runs only when SDKManager fires this click listener, not when exit returns.
		SDKManager.getInstance().exit(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.exit(0);
			}
		});
	}
	
	
	public void submitExtraData(UserExtraData sdkData) {
		
		// Returns with only a debug log when the role id is empty or DCSDK has no user token yet.
		if (TextUtils.isEmpty(sdkData.getRoleID())) {
			//角色id不能为空
			Log.d("dcsdk", "角色id不能为空");
			return;
		}
		//判断用户是否登录
		if (DCSDK.getInstance().getUToken() == null) {
			//用户暂未登录
			Log.d("dcsdk", "用户暂未登录");
			return;
		}
		
		// Allows one submit per second; calls inside the window are dropped, not queued. E.g.
		// accepted at 5000 ms, a call at 5600 is dropped and one at 6001 goes through.
		if (System.currentTimeMillis() - lastSubmitTime > 1000) {
			lastSubmitTime = System.currentTimeMillis();
			// Fully qualified because this package has its own UserExtraData; every field is
			// copied one to one.
			com.sdk.game.bean.UserExtraData gameExtraData = new com.sdk.game.bean.UserExtraData();

			gameExtraData.setDataType(sdkData.getDataType());
			gameExtraData.setRoleID(sdkData.getRoleID());
			gameExtraData.setRoleName(sdkData.getRoleName());
			gameExtraData.setRoleLevel(sdkData.getRoleLevel());
			gameExtraData.setServerID(sdkData.getServerID());
			gameExtraData.setServerName(sdkData.getServerName());
			gameExtraData.setMoneyNum(sdkData.getMoneyNum());
			gameExtraData.setRoleCreateTime(sdkData.getRoleCreateTime());
			gameExtraData.setRoleLevelUpTime(sdkData.getRoleLevelUpTime());
			gameExtraData.setVip(sdkData.getVip());
			gameExtraData.setRoleGender(sdkData.getRoleGender());
			gameExtraData.setProfessionID(sdkData.getProfessionID());
			gameExtraData.setProfessionName(sdkData.getProfessionName());
			gameExtraData.setPower(sdkData.getPower());
			gameExtraData.setPartyID(sdkData.getPartyID());
			gameExtraData.setPartyName(sdkData.getPartyName());
			gameExtraData.setPartyMasterID(sdkData.getPartyMasterID());
			gameExtraData.setPartyMasterName(sdkData.getPartyMasterName());
			SDKManager.getInstance().commitSDKGameData(DCSDK.getInstance().getContext(), gameExtraData);
		}

	}


	public void collectionLoginout(com.sdk.game.bean.CollectionLoginoutBean collectionLoginoutBean){
		// Passes only the bean's si and bt values to the channel, along with the current activity.
		SDKManager.getInstance().collectionLoginout(DCSDK.getInstance().getContext(),collectionLoginoutBean.getSi(),collectionLoginoutBean.getBt());


	}
	
}
