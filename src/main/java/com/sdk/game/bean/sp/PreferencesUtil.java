/*
 * Wraps Android SharedPreferences reads and writes for the SDK, and each method opens its named
 * preferences file in private mode on every call. Data is spread over several files: "sdk_user"
 * holds the saved account, the password hash and the quick-login switch, "game_pay_sdk" holds the
 * float-notice and init flags, and "coupon_gift" holds generic boolean flags. The mode-taking
 * overloads let callers name any other file. Writers use commit(), which writes synchronously and
 * whose success result is dropped; isFirst is the one exception and uses apply().
 */
package com.sdk.game.bean.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.game.utils.Md5Util;

public class PreferencesUtil {
    public static final String PRE_DIR = "game_pay_sdk";

    public static final String PRE_DIR_2 = "sdk_user";
    public static final String NEWS_READ_FLAG = "news_read";
    /**
     * Used as a preferences file name, not as a key: the two-argument getBoolean and the Activity
     * putBoolean keep their flags in this file.
     */
    public static final String COUPON_FLAG = "coupon_gift";
    public static final String QUICK_LOGIN  = "IS_QUIK_LOGIN";
    public static final String FLOAT_NOTICE  = "IS_NOTICE";
    public static final String INIT_STATUS = "INIT_STATUS";
    /**
     * The arguments come flag first and then key, unlike the four-argument overload. The value
     * goes to the "coupon_gift" file, so getBoolean(context, key) reads it back.
     */
    public static void putBoolean(Activity context,boolean flag, String key){
        SharedPreferences preferences = context.getSharedPreferences(COUPON_FLAG,
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key,flag).commit();

    }
    public static String getUserAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        // Returns an empty string when no account has been saved.
        return preferences.getString("user_account","");
    }
    public static void putUserAccount(Context context, String account) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        preferences.edit().putString("user_account", account).commit();
    }
    public static String getUserPwd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        return preferences.getString("user_pwd","");
    }
    public static void putUserPwd(Context context, String pwd) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        // A 32-character value is stored unchanged because it is taken as already hashed. Any
        // other length goes through Md5Util.md5 first, so getUserPwd returns the hashed form. A
        // null pwd throws NullPointerException at length().
        preferences.edit().putString("user_pwd", pwd.length() == 32 ? pwd : Md5Util.md5(pwd)).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(COUPON_FLAG,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

 /**
  * The mode argument is the preferences file name, so the same key under different modes refers to
  * separate values.
  */
 public static void putBoolean(Context context,String mode, String key,boolean value){
        SharedPreferences preferences = context.getSharedPreferences(mode,
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key,value).commit();
    }

    public static boolean getBoolean(Context context,String mode, String key) {
        SharedPreferences preferences = context.getSharedPreferences(mode,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * Works like the three-argument getBoolean but lets the caller choose the value returned when
     * the key is absent.
     */
    public static boolean getBoolean(Context context,String mode, String key,boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences(mode,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, flag);
    }

    public static void saveIsShowQuickLogin(Context context, boolean isShow) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(QUICK_LOGIN, isShow).commit();
    }

    public static boolean getIsShowQuickLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR_2,
                Context.MODE_PRIVATE);
        // Defaults to true, so quick login counts as shown until saveIsShowQuickLogin(false) is
        // stored.
        return preferences.getBoolean(QUICK_LOGIN, true);
    }
    public static void saveFloatNotice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR,
                Context.MODE_PRIVATE);
        // Only ever writes true, and no method here sets it back to false.
        preferences.edit().putBoolean(FLOAT_NOTICE, true).commit();
    }

    public static boolean getFloatNotice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(FLOAT_NOTICE, false);
    }




    public static void saveInitedStatus(boolean isinited, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR,
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(INIT_STATUS, isinited).commit();
    }

    public static boolean getInitStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PRE_DIR,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(INIT_STATUS, false);
    }


    /**
     * Returns true on the first call and false on every later one. It reads "isfirst" with a
     * default of true and, when the value is true, stores false. apply() updates memory at once
     * but writes to disk asynchronously.
     */
    public static boolean isFirst(Context context) {
        String name = "yby_icon_fisrt";
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("isfirst", true);
        if (isFirst) {
            preferences.edit().putBoolean("isfirst", false).apply();
        }
        return isFirst;
    }

    /**
     * Reads the long stored under the user id in the "newMsgTime" file, or 0L when nothing is
     * stored for that id.
     */
    public static long getIsBlockNewMsgTime(Context context,String userId) {
        SharedPreferences preferences = context.getSharedPreferences("newMsgTime", Context.MODE_PRIVATE);
        return preferences.getLong(userId,0L);
    }


}
