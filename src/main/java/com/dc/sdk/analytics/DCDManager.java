/*
 * Builds analytics payloads for the SDK's server: a device record at startup and user or role
 * events afterwards, each posted as JSON through DCHttpUtils.httpPost. collectDeviceInfo fills a
 * DCDevice from Build constants, DeviceUtils and SDKTools, and submitDeviceInfo serializes it by
 * reflecting over its declared fields. The two submitUserInfo overloads do the same for a
 * DCUserLog, or for a MintUserData built from UserExtraData and signed with an MD5 over its
 * non-empty parameters plus the app key. Each submit reads the reply's integer "code", treating
 * 200 as success, and logs rather than rethrows any exception. The singleton's isInit flag records
 * the outcome of the last device submission.
 */
package com.dc.sdk.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dc.sdk.DCSDK;
import com.dc.sdk.MintUserData;
import com.dc.sdk.SDKTools;
import com.dc.sdk.UserExtraData;
import com.dc.sdk.log.Log;
import com.dc.sdk.plugin.DCDownload;
import com.dc.sdk.utils.DCHttpUtils;
import com.dc.sdk.utils.DeviceUtils;
import com.dc.sdk.utils.LogUtils;
import com.dc.sdk.utils.SignUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Suppresses the NewApi lint check for every method of the class.
 */
@SuppressLint("NewApi")
public class DCDManager {
    private static final String TAG = "DCSDK";
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static DCDManager instance;
    /**
     * Written only by submitDeviceInfo: true after a code-200 reply with no data payload, false
     * after a non-200 code, an exception, or a reply carrying a data payload; a null or blank
     * reply leaves it as it was.
     */
    public boolean isInit = false;

    /**
     * Private so that instances come only from getInstance.
     */
    private DCDManager() {

    }

    public static DCDManager getInstance() {
        if (instance == null) {
            instance = new DCDManager();
        }
        return instance;
    }

    /**
     * Stamps the log with app, SDK, channel and sub-channel IDs from DCSDK, overwriting whatever
     * the caller set, then posts every declared field of the log's runtime class as one JSON
     * object to url.
     */
    public void submitUserInfo(Activity context, String url, String appKey, DCUserLog log) {
        try {
            Log.d(TAG, "begin submit user info to dcserver:" + log.getOpType());
            LogUtils.e("begin submit user info to dcserver:" + log.getOpType());
            String jsonStr = "";
            log.setAppId(DCSDK.getInstance().getAppID());
            log.setSdkId(DCSDK.getInstance().getCurrSdkIdToGame());
            log.setChannelId(DCSDK.getInstance().getCurrChannel());
            log.setSubChannelId(DCSDK.getInstance().getSubChannel());
            Map<String, Object> map = new HashMap<String, Object>();
            // Keys are the Java field names, so renaming a DCUserLog field changes the JSON key
            // the server receives; getDeclaredFields also returns the class's static constants,
            // which are sent too, while superclass fields are not included.
            Field[] fields = log.getClass().getDeclaredFields();
            for (Field field : fields) {
                // The fields are private, so without this field.get throws IllegalAccessException,
                // which the catch below would turn into a logged failure.
                field.setAccessible(true);
                map.put(field.getName(), field.get(log));
            }
            if (log != null) {
                jsonStr = new JSONObject(map).toString();
            }

            // The reply is expected to be a JSON object holding an integer code.
            String result = DCHttpUtils.httpPost(url, jsonStr);
            Log.d(TAG, "url = " + url + " The result is " + result + "The device is " + log.toString());
            LogUtils.e("url = " + url + " The result is " + result + "The device is " + log.toString());
            // A null or blank reply is treated as neither success nor failure and nothing more is
            // logged; a reply without an integer code throws JSONException, handled by the catch.
            if ((result != null) && (result.trim().length() > 0)) {
                JSONObject object = new JSONObject(result);
                int state = object.getInt("code");
                // Only 200 counts as success; for example a reply with code 500 logs a failure
                // with state 500.
                if (state != 200) {
                    Log.d(TAG, "submit user info failed. the state is " + state);
                    LogUtils.e("submit user info failed. the state is " + state);
                } else {
                    Log.d(TAG, "submit user info success");
                    LogUtils.e("submit user info success");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "submit user info failed.\n" + e.getMessage());
            LogUtils.e("submit user info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Maps UserExtraData onto a MintUserData report, fills the IDs from DCSDK and the device ID
     * from DeviceUtils, signs the report and posts it to url.
     */
    public void submitUserInfo(Activity context, String url, UserExtraData user) {
        try {
            MintUserData report = new MintUserData();
            String jsonStr = "";
            report.setAppId(DCSDK.getInstance().getAppID());
            report.setSdkId(DCSDK.getInstance().getCurrSdkIdToGame());
            report.setChannelId(DCSDK.getInstance().getCurrChannel());
            report.setSubChannelId(DCSDK.getInstance().getSubChannel());
            report.setDeviceId(DeviceUtils.getDeviceID(context));
            report.setGameCoin(user.getGameCoins());
            report.setOpType(user.getDataType());
            // A VIP value that fails to convert to an Integer falls back to 0 instead of aborting
            // the whole report.
            try {
                report.setVipLevel(Integer.valueOf(user.getVip()));
            } catch (Exception e) {
                report.setVipLevel(0);
            }

            report.setOsType(user.getOs_type());
            report.setUserName(user.getUserName());
            // String concatenation converts the user ID to text; a null reference would become the
            // text "null".
            report.setUserId(user.getUserId() + "");
            report.setRoleName(user.getRoleName());
            report.setRoleId(user.getRoleID());
            // A role level that fails to convert falls back to 1, not 0 as the VIP level does.
            try {
                report.setRoleLevel(Integer.valueOf(user.getRoleLevel()));
            } catch (Exception e) {
                report.setRoleLevel(1);
            }
            report.setServerId(user.getServerID() + "");
            report.setServerName(user.getServerName());
            report.setPartyId(user.getPartyID());
            report.setPartyMasterId(user.getPartyMasterID());
            report.setPartyMasterName(user.getPartyMasterName());
            report.setPartyName(user.getPartyName());
            report.setPayAmount(user.getPayAmount());
            report.setPower(user.getPower());
            report.setProfessionId(user.getProfessionID());
            report.setProfessionName(user.getProfessionName());

            Map<String, Object> map = new HashMap<>();
            Field[] datafields = report.getClass().getDeclaredFields();
            for (Field field : datafields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(report));
            }
            // The parameter map is taken before setSign runs, so the signature covers the report
            // without the value it is about to receive.
            Map<String, String> params = SignUtils.obj2Map(report);
            //过滤空值
            SignUtils.removeMapEmptyKey(params);
            //获取待签名字符串
            String preSignStr = SignUtils.createLinkString(params, true, false);
            //添加商户密钥
            preSignStr = preSignStr + DCSDK.getInstance().getAppKey();
            // getMd5 hashes the combined string; the posted JSON is then built from a fresh
            // obj2Map of the report so that it includes the sign.
            String sign = SignUtils.getMd5(preSignStr);
            report.setSign(sign);
            Log.d(TAG, "url = " + url + "The device is " + report.toString());
            LogUtils.e( "url = " + url + "The device is " + report.toString());
            if (report != null) {
                jsonStr = new JSONObject(SignUtils.obj2Map(report)).toString();
            }

            String result = DCHttpUtils.httpPost(url, jsonStr);
            Log.d(TAG, "url = " + url + " The result is " + result + "The device is " + report.toString());
            LogUtils.e("url = " + url + " The result is " + result + "The device is " + report.toString());
            // Reply handling matches the other overload: code 200 is success, any other code is
            // logged with its value, and a blank reply is ignored.
            if ((result != null) && (result.trim().length() > 0)) {
                JSONObject object = new JSONObject(result);
                int state = object.getInt("code");
                if (state != 200) {
                    Log.d(TAG, "submit user info failed. the state is " + state);
                    LogUtils.e("submit user info failed. the state is " + state);
                } else {
                    Log.d(TAG, "submit user info success");
                    LogUtils.e( "submit user info success");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "submit user info failed.\n" + e.getMessage());
            LogUtils.e("submit user info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Posts a DCDevice to url and acts on the reply: a code-200 reply carrying a non-empty data
     * object starts a DCDownload with that object's url and status.
     */
    public void submitDeviceInfo(String url, String appKey, DCDevice device) {
        try {
            Log.d(TAG, "begin submit device info to dcserver");
            LogUtils.e("begin submit device info to dcserver");
            // A null or empty url falls back to a fixed default device-init endpoint.
            if (TextUtils.isEmpty(url)) {
                url = "https://203.0.113.10:8083/device/init";
            }
            String jsonStr = "";
            Map<String, Object> map = new HashMap<String, Object>();
            // Each of DCDevice's declared fields becomes a JSON key under its Java name.
            Field[] fields = device.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(device));
            }
            if (device != null) {
                jsonStr = new JSONObject(map).toString();
            }
            String result = DCHttpUtils.httpPost(url, jsonStr);
            Log.d(TAG, "The device is " + device.toString() + " The result is " + result);
            LogUtils.e("The device is " + device.toString() + " The result is " + result);
            if ((result != null) && (result.trim().length() > 0)) {
                JSONObject object = new JSONObject(result);
                int state = object.getInt("code");
                if (state != 200) {
                    isInit = false;
                    Log.d(TAG, "submit device info failed. the state is " + state);
                    LogUtils.e("submit device info failed. the state is " + state);
                } else {
                    isInit = true;
                    Log.d(TAG, "submit device info success");
                    LogUtils.e("submit device info success");
                    // isNull covers both a missing key and a JSON null, so a plain success reply
                    // leaves data empty and isInit stays true.
                    String data = "";
                    if (!object.isNull("data")) {
                        data = object.getString("data");
                    }
                    // A non-empty data value must parse as a JSON object; isInit is cleared first,
                    // so it ends false whenever a download is started.
                    if (!TextUtils.isEmpty(data)) {
                        isInit = false;
                        JSONObject objData = new JSONObject(data);
                        String downloadUrl = "";
                        if (!objData.isNull("url")) {
                            downloadUrl = objData.getString("url");
                        }
                        // A missing status stays 0, and only status 1 sets the third download
                        // argument to true; for example status 2 passes false.
                        int status = 0;
                        if (!objData.isNull("status")) {
                            status = objData.getInt("status");
                        }
                        Log.d(TAG, "downloadUrl:" + downloadUrl + "-------status:" + status);
                        LogUtils.e("downloadUrl:" + downloadUrl + "-------status:" + status);
                        DCDownload.getInstance().download(downloadUrl, true, (status == 1));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a malformed data payload, leaves isInit false.
            e.printStackTrace();
            isInit = false;
            Log.e(TAG, "submit device info failed.\n" + e.getMessage());
            LogUtils.e("submit device info failed.\n" + e.getMessage());
        }
    }

    /**
     * Fills a DCDevice from the given IDs plus values read from the device, taking the sub-channel
     * ID from DCSDK; returns null if any step throws, so callers must check the result.
     */
    public DCDevice collectDeviceInfo(Context context, Integer sdkId, Integer appID, Integer channelID, Integer subChannelID) {
        DCDevice device = null;
        try {
            device = new DCDevice();
            device.setSdkId(sdkId);
            device.setAppId(appID);
            device.setChannelId(channelID);
            device.setSubChannelId(DCSDK.getInstance().getSubChannel());
            device.setDeviceId(DeviceUtils.getDeviceID(context));
            device.setDeviceMac(DeviceUtils.getMacAddress(context));
            device.setDeviceModel(Build.MODEL);
            // The OS code is fixed at 1 for this Android build.
            device.setDeviceOs(1);
            device.setDeviceFactory(Build.BRAND);
            // For example, release "12" gives "android12".
            device.setOsVersion("android" + Build.VERSION.RELEASE);
            // This overload uses the no-argument getScreenDpi, while the Activity overload passes
            // its activity.
            device.setDeviceDpi(DeviceUtils.getScreenDpi());
            device.setVersionNo(DeviceUtils.getVersionNo(context));
            int dcChannelId = SDKTools.getChannelId(context);
            int dcProductId = SDKTools.getProductId(context);
            Log.e(TAG, "dcChannelId:" + dcChannelId + "-----dcProductId:" + dcProductId);
            LogUtils.e("dcChannelId:" + dcChannelId + "-----dcProductId:" + dcProductId);
            // SDKTools returns -1 for a missing value; the setter is then skipped and the int
            // field stays 0, so the server sees 0 rather than -1.
            if (dcChannelId != -1) {
                device.setDcChannelId(dcChannelId);
            }
            if (dcProductId != -1) {
                device.setDcProductId(dcProductId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            LogUtils.e(e.getMessage());
            return null;
        }
        return device;
    }

    /**
     * Same steps as the Context overload except that screen DPI is read with the activity; Java
     * picks this overload whenever the argument's static type is Activity.
     */
    public DCDevice collectDeviceInfo(Activity context, Integer sdkId, Integer appID, Integer channelID, Integer subChannelID) {
        DCDevice device = null;
        try {
            device = new DCDevice();
            device.setSdkId(sdkId);
            device.setAppId(appID);
            device.setChannelId(channelID);
            device.setSubChannelId(DCSDK.getInstance().getSubChannel());
            device.setDeviceId(DeviceUtils.getDeviceID(context));
            device.setDeviceMac(DeviceUtils.getMacAddress(context));
            device.setDeviceModel(Build.MODEL);
            device.setDeviceOs(1);
            device.setDeviceFactory(Build.BRAND);
            device.setOsVersion("android" + Build.VERSION.RELEASE);
            device.setDeviceDpi(DeviceUtils.getScreenDpi(context));
            device.setVersionNo(DeviceUtils.getVersionNo(context));
            int dcChannelId = SDKTools.getChannelId(context);
            int dcProductId = SDKTools.getProductId(context);
            Log.e(TAG, "dcChannelId:" + dcChannelId + "-----dcProductId:" + dcProductId);
            LogUtils.e("dcChannelId:" + dcChannelId + "-----dcProductId:" + dcProductId);
            if (dcChannelId != -1) {
                device.setDcChannelId(dcChannelId);
            }
            if (dcProductId != -1) {
                device.setDcProductId(dcProductId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            LogUtils.e(e.getMessage());
            // A null return tells the caller no device record could be built.
            return null;
        }
        return device;
    }

}
