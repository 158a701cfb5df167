package com.sdk.game.utils;

import android.util.Log;

public class LogUtil {

    /**
     * isdebug gates e, d and i. e_ is gated separately by testLog, which starts off.
     */
    public static boolean isdebug = true;//是否打印日志
    public static boolean testLog = false;
    /**
     * Throws so the class cannot be instantiated even through reflection.
     */
    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String TAG, String msg) {//错误信息
        if (isdebug)
            Log.e(TAG, "sdk:" + msg);
    }

    public static void d(String TAG, String msg) {//调试信息
        if (isdebug)
            Log.d(TAG, "sdk:" + msg);
    }

    public static void i(String TAG, String msg) {
        if (isdebug)
            Log.i(TAG, "sdk:" + msg);
    }

    public static void e_(String msg) {//错误信息
        if (testLog)
            Log.e("sdktest", ""+ msg);
    }
}
