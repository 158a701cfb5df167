/*
 * Collects static helpers that the SDK's UI uses: toasts, version and auto-login checks, and
 * delivery of pay results to SDKManager.mOnPayListener. They also cover an Alipay call on a worker
 * thread, order ids, launching other apps, a QQ group card, the browser, the clipboard, the soft
 * keyboard, screenshots through BitmapCache, and screen-shape queries. The class holds no state of
 * its own, but several helpers read static fields of SDKManager and SDKService. The QQ and browser
 * helpers catch launch failures and show a toast instead of throwing.
 */
package com.sdk.game.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.PayCallbackInfo;
import com.sdk.game.bean.PayErrorMsg;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppUtil {

    /**
     * Creating a Toast needs a thread with a Looper, normally the main thread; elsewhere
     * Toast.makeText throws.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True on API 23 and above; the context argument is not read.
     */
    public static boolean veris6(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 自动登录: a saved account with a saved password exists and 快速登录 is still on. Switching
     * account blanks the saved password, and an SMS login saves none.
     */
    public static boolean isAutoLogin(Context context, UserInfoBean lastUser) {
        return lastUser != null && !TextUtils.isEmpty(lastUser.getUserPassword()) && PreferencesUtil.getIsShowQuickLogin(context);
    }

    /**
     * Wraps msg and the param's amount in a PayCallbackInfo for the pay listener's paySuccess.
     * With no listener set, nothing happens. The activity argument is not read.
     */
    public static void onPayReqSuc(Activity activity, String msg, GamePayParam param) {
        PayCallbackInfo payCallbackInfo = new PayCallbackInfo();
        payCallbackInfo.setMsg(msg);
        payCallbackInfo.setMoney(param.getAmount());
        if (SDKManager.mOnPayListener != null) {
            SDKManager.mOnPayListener.paySuccess(payCallbackInfo);
        }
    }

    /**
     * Reports failure to payError with code -1 and the given message and amount. With no listener
     * set, the failure is dropped silently.
     */
    public static void onPayReqFail(Activity activity, String msg, double money) {
        PayErrorMsg errorMsg = new PayErrorMsg();
        errorMsg.code = -1;
        errorMsg.msg = msg;
        errorMsg.money = money;
        if (SDKManager.mOnPayListener != null) {
            SDKManager.mOnPayListener.payError(errorMsg);
        }
    }

    /**
     * 支付宝支付: the Alipay SDK pays the order off the main thread, and its answer reaches the
     * handler as msg.what 1000.
     */
    public static void toAlipay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns, which is why it runs on its own thread.
                // The true argument asks Alipay to show its loading UI.
                String result = new PayTask(activity).pay(orderInfo, true);
                // The raw result string travels as the message's obj, so the handler's own thread
                // receives it. It can be parsed there with PayResult.
                handler.sendMessage(Message.obtain(handler, 1000, result));
            }
        }).start();
    }

    /**
     * 订单号: time in ms followed by n random digits.
     */
    public static String getRandomOrderId(int n) {
        // For example, n = 3 at time 1234567890123 gives "1234567890123" followed by three digits
        // such as "482". n of 0 or less gives the timestamp alone.
        StringBuilder sb = new StringBuilder(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 跳转: jumpType 1 opens the platform app (its H5 link, or the download dialog, when it is not
     * installed); other types open sdkJumpUrl in the browser.
     */
    public static void onClickType(Activity activity, int jumpType, String appPlatformProductId, String appJumpUrl,
                                   String appJumpPageType, String sdkJumpUrl) {
        // The package comes from the logged-in user's info. With no user, packName is null,
        // isInstalled returns false, and only appJumpUrl can be used.
        if (jumpType == 1) {
            String packName = SDKService.mUserInfoBean == null ? null : SDKService.mUserInfoBean.getAppPackName();
            if (isInstalled(activity, packName)) {
                // These string extras carry the product id, this app's own package name, the page
                // type and the jump URL to the launched app.
                HashMap<String, String> map = new HashMap<>();
                map.put("productId", appPlatformProductId);
                map.put("packageName", activity.getPackageName());
                map.put("appJumpPageType", appJumpPageType);
                map.put("appJumpUrl", appJumpUrl);
                openApp(activity, packName, map);
            } else if (!TextUtils.isEmpty(appJumpUrl)) {
                opeanSysBrowser(activity, appJumpUrl);
            }
        } else if (!TextUtils.isEmpty(sdkJumpUrl)) {
            opeanSysBrowser(activity, sdkJumpUrl);
        }
    }

    /**
     * Launches with a single extra, productId, set to the game id as text; for example, 42 becomes
     * "42".
     */
    public static void openApp(Activity activity, String packName, int gameId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", "" + gameId);
        openApp(activity, packName, map);
    }

    /**
     * Starts the app's launcher activity with the map as string extras.
     */
    public static void openApp(Activity activity, String packName, HashMap<String, String> map) {
        // An empty package name, or a package with no launcher activity, yields null and leads to
        // the "应用未安装" toast.
        Intent intent = TextUtils.isEmpty(packName) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            show(activity, "应用未安装");
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // NEW_TASK starts the other app in its own task rather than on top of this activity's
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isInstalled(Context context, String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        // getPackageInfo throws NameNotFoundException for an unknown package, which is read as not
        // installed.
        try {
            context.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks the package name com.tencent.mm through isInstalled.
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * 打开QQ群资料卡
     */
    public static void startQQGroup(Activity activity, String number) {
        // The number is appended to the mqqapi URI as is. Any failure to start it, such as having
        // no app that handles the scheme, ends in a toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=" + number));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            show(activity, "未安装手机QQ或版本不支持");
        }
    }

    public static void copyTextClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip labelled "text", then confirms with a
        // toast.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        show(context, "复制成功");
    }

    public static void hideInput(Activity activity) {
        // hideSoftInputFromWindow needs a window token, so the decor view's token is used when
        // nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 保存账号截图到相册
     */
    public static void saveIcon(Activity activity, View view) {
        // The view must already be laid out: a zero-size view makes shotScreen return false and
        // shows "保存失败".
        show(activity, BitmapCache.shotScreen(activity, view) ? "已截图保存到相册" : "保存失败");
    }

    public static boolean isLand(Context context) {
        // Only landscape returns true; portrait, square and undefined orientations return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 刘海屏: the window reports a display cutout (API 28+).
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // Display cutouts can only be queried from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null before the decor view is attached, which makes this return
        // false. Call it after the window is shown.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getSystemStateBarHeight(Activity activity) {
        // Looks up the framework dimen by name; returns 0 when the platform has no such resource.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void opeanSysBrowser(Activity activity, String url) {
        // Empty input returns silently. A URL that no app can open shows the "打开浏览器失败" toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            show(activity, "打开浏览器失败");
        }
    }
}
