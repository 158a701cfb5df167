/*
 * Keeps the SDK's process-wide session and device state in static fields and runs a sticky
 * background service. startService fills the device and channel fields from PermissionUtil and
 * ParamConfigUtil, then starts the service unless an instance is already listed as running. Each
 * start command records a preference flag and schedules a broadcast to AlarmReceive ten seconds
 * later. clearServiceData resets the session part of that state.
 */
package com.sdk.game;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sdk.game.bean.FloatAndKingKongInfoBean;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.utils.ParamConfigUtil;
import com.sdk.game.utils.PermissionUtil;

import java.util.List;

public class SDKService extends Service {

    /**
     * Ten seconds in milliseconds: 1000 * 10 = 10000, added to elapsedRealtime to set the alarm
     * time.
     */
    private static final int ALARM_DELAY = 1000 * 10;
    private static final int PENDING_REQUEST = 0;
    public static boolean hasnewnotice;
    public static boolean iscanshake;

    /**
     * Null when nobody is logged in. SDKManager checks it before pay, real-name registration and
     * logout reporting.
     */
    public static UserInfoBean mUserInfoBean;
    public static FloatAndKingKongInfoBean mFloatAndKingKongInfoBean;
    public static double rate;
    public static boolean isSDKInit = false;
    public static boolean isSDKLogon = false;
    public static InitBean mInitParam;


    public static String osVersion;                 //系统版本
    public static String deviceModel;               //手机机型
    public static String deviceId;                  //设备ID
    public static String osType;                    //设备类型(1,安卓,2 苹果)
    public static String token;                     //令牌
    public static String appKey;
    public static boolean isShowOnekeyLogin = true;
    public static boolean isShowPhone = false;
    public static boolean isDeviceIdSuccess = false;
    public static boolean isAuthLogon = true;
    public static int productId = 1000;             //主产品ID
    public static int channelId = 0;                //逻辑渠道ID
    public static int xwId = 0;                     //渠道ID
    public static int wzChannelId = 0;              //渠道ID
    public static int statisticType = 0;            //统计CP
    public static String mainColor = "#3B301D";      //主色调


    /**
     * Resets token to empty and the session, init and device fields to null, false or 0.
     * productId, channelId, xwId, appKey, osType and the one-key, phone and auth flags keep their
     * values.
     */
    public static void clearServiceData() {
        token = "";
        hasnewnotice = false;
        iscanshake = false;
        mUserInfoBean = null;
        isSDKLogon = false;
        mFloatAndKingKongInfoBean = null;
        rate = 0;
        isSDKInit = false;
        mInitParam = null;
        osVersion = null;
        deviceModel = null;
        deviceId = null;
    }

    public static void startService(Context ctx, String device) {
        // An empty or null device falls back to the pseudo ID instead of being stored.
        if (TextUtils.isEmpty(device)) {
            deviceId = PermissionUtil.getUniquePsuedoID();
        } else {
            deviceId = device;
        }
        deviceModel = PermissionUtil.getSystemModel();
        osVersion = PermissionUtil.getSystemVersion();
        // Config values are read again on every call, even when the service is already running.
        productId = ParamConfigUtil.getParamInt(ctx, "SDK_PRODUCT_ID");
        channelId = ParamConfigUtil.getLogicChannel(ctx);
        xwId = ParamConfigUtil.getParamInt(ctx, "SDK_ML_ID");
        wzChannelId = ParamConfigUtil.getParamInt(ctx, "SDK_WZ_ID");
        appKey = ParamConfigUtil.getParamString(ctx, "SDK_APPKEY");
        osType = "1";
        // The service starts only if isServiceRunning finds no entry with this class name, so
        // repeated calls refresh the fields without a second start.
        if (!isServiceRunning(ctx)) {
            Intent intent_service = new Intent(ctx, SDKService.class);
            intent_service.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            ctx.startService(intent_service);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stores START = true in the sdk_user preferences each time a start command arrives.
        PreferencesUtil.putBoolean(this, "sdk_user", "START", true);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime() + ALARM_DELAY;
        Intent i = new Intent(this, AlarmReceive.class);
        // Request code 0 and the same intent give an equal PendingIntent each time, so
        // AlarmManager.set replaces any alarm still pending rather than adding another.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, PENDING_REQUEST, i, 0);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pIntent);

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and schedules the alarm again.
        return Service.START_STICKY;
    }

    public static boolean isServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runServices = manager.getRunningServices(Integer.MAX_VALUE);
        // A null or empty list counts as not running.
        if (runServices == null || runServices.size() == 0) {
            return false;
        }
        for (int i = 0; i < runServices.size(); i++) {
            if (runServices.get(i).service.getClassName().equals(SDKService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and can only be started.
        return null;
    }
}
