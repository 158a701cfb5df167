/*
 * Reads SDK configuration for the host app from three places: meta-data entries in the app
 * manifest, a properties file in assets, and an entry name inside the installed APK's META-INF
 * directory. The string constants are the keys the getParam* methods look up in the manifest
 * meta-data Bundle. getLogicChannel ties the sources together. It tries the assets file first,
 * then the APK entry in getMetaInfChannel, and finally the SDK_CHANNEL_ID meta-data value through
 * getParamInt.
 */
package com.sdk.game.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The constants below are manifest meta-data key names, and the quoted value, not the field name,
 * is what must appear as the entry's android:name.
 */
public class ParamConfigUtil {

    //sdk//////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String appKey="SDK_APPKEY";
    public static final String productId="SDK_PRODUCT_ID";
    public static final String channleId="SDK_CHANNEL_ID";
    public static final String isIssue="SDK_GAME_ISSUE";
    public static final String server_url ="SDK_SERVER_URL";
    public static final String mlChannelId ="SDK_ML_ID";
    public static final String wzChannelId ="SDK_WZ_ID";

    //gdt//////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String gdtId = "GDT_ID";
    public static final String gdtKey = "GDT_KEY";
    public static final String gdtChannelId = "GDT_CHANNELID";

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //monitor///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String mMonitorSdkAppId = "MONITOR_APPID";//监测项目的AppId
    public static final String mMonitorSdkAppName = "MONITOR_APPNAME";//项目名称（填写项目英文名称全大写）
    public static final String mMonitorSdkChannel = "MONITOR_CHANNEL";//对应渠道ID
    public static final String mMonitorSdkDebug = "MONITOR_DEBUG";//使用debug包的标志true:debug，false:release
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //talkingData//////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String talkingDataAppid = "TALKING_APPID";
    public static final String talkingDataChannleId = "TALKING_CHANNELID";
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //JiLi//////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String jlAppId = "JL_APPID";
    public static final String jlChannleId = "JL_CHANNELID";
    public static final String jlDebug = "JL_DEBUGMODE";
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //baidu//////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String baiDuAppSecretKey = "BD_APP_SECRET_KEY";
    public static final String baiDuActionSetId = "BD_ACTION_SET_ID";
    public static final String baiDuIsPrintLog = "BD_ISPRINT_LOG";
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //Tio//////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String tioKey = "TIO_APPKEY";
    public static final String tioChannleId = "TIO_CHANNELID";
    public static final String tioDebug = "TIO_DEBUGMODE";
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    public static String getParamString(Context mActivity, String key){
        // Looks the key up in the app's own manifest meta-data. An app with no meta-data gives a
        // null Bundle; dereferencing it throws, the exception is caught, and an empty string comes
        // back. A key that is absent from an existing Bundle gives null instead.
        PackageManager packageManager = mActivity.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            return bundle.getString(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static int getParamInt(Context mActivity, String key){
        PackageManager packageManager = mActivity.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing key yields Bundle's default of 0, while any exception, such as an absent
            // meta-data Bundle, yields the 3 below. A returned 0 therefore also covers an unset
            // key.
            return bundle.getInt(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 3;
    }

    public static long getParamLong(Context mActivity, String key){
        PackageManager packageManager = mActivity.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            return bundle.getInt(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 3;
    }
    public static boolean getParamBoolean(Context mActivity, String key){
        PackageManager packageManager = mActivity.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Missing keys and failures both give false.
            return bundle.getBoolean(key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public static int getLogicChannel(Context context) {
        // The assets file wins: SDK_CHANNELID=25, or " 25 " since values arrive trimmed, returns
        // 25. A missing file (null map), a missing key, or text that Integer.parseInt rejects,
        // such as 25a, falls through to getMetaInfChannel.
        Map<String, String> toConfigureMap = getAssetPropConfig(context, "dc_developer_config.properties");
        if (toConfigureMap != null) {
            if (toConfigureMap.containsKey("SDK_CHANNELID")) {
                try {
                    return Integer.parseInt(toConfigureMap.get("SDK_CHANNELID"));
                } catch (Exception e) {
                    LogUtil.d("sdk", "渠道配置失败:" + e.getMessage());
                }
            }
        }
        return getMetaInfChannel(context);
    }

    @SuppressLint("NewApi")
    public static Map<String, String> getAssetPropConfig(Context context, String assetsPropertiesFile) {
        Properties pro;
        try {
            pro = new Properties();
            // Reading through a UTF-8 reader lets the file hold non-Latin text, which
            // Properties.load on a raw stream would read as ISO-8859-1. Try-with-resources closes
            // the asset stream even if load fails.
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(assetsPropertiesFile), "UTF-8")) {
                pro.load(reader);
            }
            Map<String, String> result = new HashMap<String, String>();
            // Keys and values are trimmed. If two keys become equal after trimming, only the first
            // one met in the Properties iteration is kept, and that order is hash order, not file
            // order.
            for (Map.Entry<Object, Object> entry : pro.entrySet()) {
                String keyStr = entry.getKey().toString().trim();
                String keyVal = entry.getValue().toString().trim();
                if (!result.containsKey(keyStr)) {
                    result.put(keyStr, keyVal);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset file, returns null rather than an empty map,
            // and null is the case getLogicChannel tests for.
            return null;
        }
    }

    public static int getMetaInfChannel(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String leftPrefix = "META-INF/channel";
        String ret = null;
        ZipFile zipfile = null;
        try {
            // sourceDir is the path of the installed base APK, opened here as a zip archive. The
            // scan stops at the first matching entry in archive order.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(leftPrefix)) {
                    ret = entryName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(ret)) {
                String[] split = ret.split("_");
                if (split != null && split.length >= 2) {
                    // Everything after the first underscore is parsed. META-INF/channel_1024 gives
                    // 1024, while META-INF/channel_12_ab gives "12_ab", whose
                    // NumberFormatException is caught and falls back to the meta-data channel.
                    return Integer.valueOf(ret.substring(split[0].length()+1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any zip or parse failure the manifest SDK_CHANNEL_ID value is returned, and the
            // finally block still closes the zip before that return takes effect.
            return getParamInt(context,ParamConfigUtil.channleId);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no entry matches or the matched name has no underscore.
        return getParamInt(context,ParamConfigUtil.channleId);
    }
}
