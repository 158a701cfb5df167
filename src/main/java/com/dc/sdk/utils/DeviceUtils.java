package com.dc.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sdk.game.utils.PermissionUtil;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent to the DC server.
 */
public class DeviceUtils {

    /**
     * ANDROID_ID, or an id made from the build facts where there is none.
     */
    public static String getDeviceID(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(id) ? PermissionUtil.getUniquePsuedoID() : id;
    }

    /**
     * The wlan0 hardware address as "aa:bb:..", or "" where it cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Screen size in pixels, "width*height".
     */
    public static String getScreenDpi() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Real screen size in pixels of the activity's display, "width*height".
     */
    public static String getScreenDpi(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * The app's versionCode, 0 when unknown.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionNo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
