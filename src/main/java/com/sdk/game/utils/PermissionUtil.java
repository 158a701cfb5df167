/*
 * Gathers device identity and system details, checks and requests runtime permissions, and reads a
 * channel tag from the installed APK. When a telephony call throws, the identifier getters fall
 * back to getUniquePsuedoID, which hashes build properties and the serial into a UUID. Every
 * permission check and request first passes the same gates: a null context, an API level below 23,
 * or AppUtil.veris6 returning false ends it early. In those cases the checks answer false for a
 * null context and true otherwise.
 */
package com.sdk.game.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PermissionUtil {

    /**
     * 根据设备信息生成设备ID
     *
     * @return 设备ID
     */
    public static String getUniquePsuedoID() {
        // Each digit is the length of a Build string modulo 10. A BOARD of msm8998 (7 characters)
        // adds 7, and a 10-character MODEL adds 0, so different devices can share this prefix.
        String m_szDevIDShort = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); // 13 digit

        String serial;
        try {
            // Build.SERIAL is read by reflection. The result is "imei-" followed by a UUID whose
            // high half is the prefix's hashCode and whose low half is the serial's, each int
            // widened to long with sign extension. If the read throws, the fixed serial text is
            // used and the same format is built below.
            serial = android.os.Build.class.getField("SERIAL").get(null)
                    .toString();

            return "imei-"
                    + new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        } catch (Exception e) {
            // 读取序列号失败时使用固定值
            serial = "serial";
        }

        return "imei-"
                + new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                .toString();
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A thrown exception, for example a SecurityException when phone-state access is
            // missing, switches to the pseudo ID. A normal return is passed through as is.
            return tm.getDeviceId();

        } catch (Exception e) {

            return getUniquePsuedoID();
        }

    }

    /**
     * 获取电话号码
     */

    public static String getLine1Number(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            //判断所需权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "dcksd";
            }
            String phoneNumber = tm.getLine1Number();
            return phoneNumber;

        } catch (Exception e) {

            // On an exception the pseudo device ID is returned in place of a phone number.
            return getUniquePsuedoID();
        }

    }

    public static boolean canWRITE_EXTERNAL(Context context) {

        if (context == null)
            return false;

        // Below API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (!AppUtil.veris6(context))
            return true;

        int hasPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 读取权限验证
     */
    public static boolean canREAD_EXTERNAL(Context context) {

        if (context == null)
            return false;

        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (!AppUtil.veris6(context))
            return true;

        int hasPermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("WrongConstant")
    public static boolean canCAMERA(Context context) {

        if (context == null)
            return false;

        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (!AppUtil.veris6(context))
            return true;

        int hasPermission = context.checkSelfPermission(Manifest.permission.CAMERA);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions_CAMERA(Activity context,int REQUESTCAMERA) {

        if (context == null)
            return;

        if (Build.VERSION.SDK_INT < 23)
            return;

        if (!AppUtil.veris6(context))
            return;

        // The result arrives in the Activity's onRequestPermissionsResult with the caller's
        // request code.
        context.requestPermissions(new String[]{Manifest.permission.CAMERA},
                REQUESTCAMERA);

    }

    public static void requestPermissions_EXTERNAL_STORAGE(Activity context,int requestCode) {

        if (context == null)
            return;

        if (Build.VERSION.SDK_INT < 23)
            return;

        if (!AppUtil.veris6(context))
            return;

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            // Both storage permissions go in one request, so a single callback carrying
            // requestCode reports both results.
            context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }


    }
    /**
     * 写入权限验证
     */
    @SuppressLint("WrongConstant")
    public static boolean canREAD_WRITE(Context context) {
        if (context == null)
            return false;

        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (!AppUtil.veris6(context))
            return true;

        int hasPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions_CALL(Activity context, int REQUEST_CODE_CALL) {
        if (context == null)
            return;

        if (Build.VERSION.SDK_INT < 23)
            return;

        if (!AppUtil.veris6(context))
            return;

    }

    //设备品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    //系统语言
    public static String getSystemLanguage() {
        // Gives an ISO language code, such as "zh" for a Chinese default locale.
        return Locale.getDefault().getLanguage();
    }

    //系统所有语言
    public static Locale[] getSystemLanguageList() {
        // These are all the locales the runtime supports, not the user's preferred language list.
        return Locale.getAvailableLocales();
    }

    //设备型号
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    //系统版本
    public static String getSystemVersion() {
        // Example: release 10 gives android10, with no separator.
        return "android" + android.os.Build.VERSION.RELEASE;
    }

    public static String getLogicChannel(Context context, String leftPrefix) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        // The caller's prefix is placed under META-INF/. For prefix qd, the entry META-INF/qd_abc
        // yields "abc", the text after the first underscore.
        leftPrefix = "META-INF/" + leftPrefix;
        String ret = null;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);// 一个zip文件的实例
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
                final String[] split = ret.split("_");
                if (split != null && split.length >= 2) {
                    return ret.substring(split[0].length()+1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // No matching entry, no underscore in the matched name, or any zip failure gives "0".
        return "0";
    }
}
