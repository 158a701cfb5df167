/*
 * Stands in for a user/login integration by showing dialogs and toasts and reporting outcomes to
 * DCSDK through onResult, onAuthResult, onLogout and onSwitchAccount. init shows a confirm dialog
 * at once when DCSDK has a context; otherwise it defers the dialog to the first onCreate(Activity)
 * through an activity callback. A confirmed login builds a token for a fixed user id, signed with
 * an MD5 that includes the app key, then attaches a small floating icon to the activity.
 * floatViewMap tracks one icon per activity so the icon can be removed on logout or from its own
 * menu. Several other API methods only show a toast.
 */
package com.dc.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dc.sdk.ActivityCallbackAdapter;
import com.sdk.game.bean.CollectionLoginoutBean;
import com.dc.sdk.DCSDK;
import com.dc.sdk.IUser;
import com.dc.sdk.UserExtraData;
import com.dc.sdk.verify.DCToken;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class SimpleDefaultUser implements IUser {

    /**
     * Holds one icon per activity key; addFloatView skips keys already present and removeFloatView
     * drops the entry after detaching the view, so this map never holds two icons for one
     * activity.
     */
    private HashMap<Activity, FloatViewInfo> floatViewMap = new HashMap<>();
    /**
     * Set on the first deferred onCreate so the init dialog appears once, even if more activities
     * are created later.
     */
    private boolean isOnCreate = false;

    /**
     * Both branches show the same dialog; the positive button still reports failure (code 2) when
     * DCSDK's app key is null or empty, so a missing key shows up during initialization.
     */
    public void init() {
        if (DCSDK.getInstance().getContext() != null) {
            new AlertDialog.Builder(DCSDK.getInstance().getContext())
                .setTitle("模拟用户初始化")
                .setCancelable(false)
                .setMessage("模拟初始化成功?")
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(DCSDK.getInstance().getAppKey())) {
                            DCSDK.getInstance().onResult(1, "模拟初始化成功");
                        } else {
                            DCSDK.getInstance().onResult(2, "模拟初始化失败_Application异常");
                        }

                    }
                })
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DCSDK.getInstance().onResult(2, "模拟初始化失败");
                    }
                })
                .create()
                .show();
        } else {
            // With no context yet, the dialog waits until an activity reaches onCreate(Activity);
            // only that overload is overridden, and the other callbacks come from
            // ActivityCallbackAdapter.
            DCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onCreate(final Activity mActivity) {
                    if (!isOnCreate) {
                        isOnCreate = true;
                        new AlertDialog.Builder(mActivity)
                            .setTitle("模拟用户初始化")
                            .setCancelable(false)
                            .setMessage("模拟初始化成功?")
                            .setPositiveButton("成功", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!TextUtils.isEmpty(DCSDK.getInstance().getAppKey())) {
                                        DCSDK.getInstance().onResult(1, "模拟初始化成功");
                                    } else {
                                        DCSDK.getInstance().onResult(2, "模拟初始化失败_Application异常");
                                    }
                                }
                            })
                            .setNegativeButton("失败", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DCSDK.getInstance().onResult(2, "模拟初始化失败");
                                }
                            })
                            .create()
                            .show();
                    }
                }
            });
        }
    }

    @Override
    public void loginCustom(String customData) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public int getCurSDKId() {
        return 0;
    }

    /**
     * Keeps the window manager that attached the icon, so removal goes through the same manager.
     */
    class FloatViewInfo {
        private WindowManager windowManager;
        private ImageView imageView;

        public FloatViewInfo(WindowManager windowManager, ImageView imageView) {
            this.windowManager = windowManager;
            this.imageView = imageView;
        }

        /**
         * Detaches the icon; it is called only from removeFloatView, which then drops the map
         * entry.
         */
        public void removeFloatView() {
            windowManager.removeView(imageView);
        }
    }

    @Override
    public void login() {
        // The dialog is cancelable, so dismissing it with back reports nothing; only the two
        // buttons produce a result.
        new AlertDialog.Builder(DCSDK.getInstance().getContext())
            .setTitle("模拟登录")
            .setCancelable(true)
            .setMessage("模拟登录成功?")
            .setPositiveButton("成功", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The token's user id is fixed at 14252101; the second argument is the
                    // lowercase hex MD5 of "userId=14252101&appSecret=" followed by the app key,
                    // so a key k hashes the text userId=14252101&appSecret=k.
                    DCToken token = new DCToken("14252101", getMd5("userId=" + "14252101" + "&appSecret=" + DCSDK.getInstance().getAppKey()));

                    DCSDK.getInstance().onAuthResult(token);
                    // The icon is attached only after the auth result is delivered, on whatever
                    // activity DCSDK currently returns as its context.
                    addFloatView(DCSDK.getInstance().getContext());
                }
            })
            .setNeutralButton("失败", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Failure is reported with code 5 and no token.
                    DCSDK.getInstance().onResult(5, "模拟登录失败");
                }
            }).create().show();
    }

    @Override
    public void switchLogin() {
        tip("调用[切换帐号]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public boolean showAccountCenter() {
        tip("调用[个人中心]接口成功，还需要经过打包工具来打出最终的渠道包");
        return true;
    }

    @Override
    public void logout() {
        // Notifies DCSDK first, then detaches the icon from the current context; if no icon is
        // mapped for that activity, the removal does nothing.
        DCSDK.getInstance().onLogout();
        removeFloatView(DCSDK.getInstance().getContext());
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        showGameDataDialog(DCSDK.getInstance().getContext(), extraData);
    }

    @Override
    public void exit() {
        tip("调用[退出游戏确认]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void realNameRegister() {
        tip("游戏中暂时不需要调用该接口");
    }

    @Override
    public void queryAntiAddiction() {
        tip("游戏中暂时不需要调用该接口");
    }

    /**
     * Shows a long toast on DCSDK's current context; the placeholder API methods use it.
     */
    private void tip(String msg) {
        Toast.makeText(DCSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void collectionLoginout(CollectionLoginoutBean collectionLoginoutBean) {

        // Shows the session id and behavior type fields for manual checking; nothing is reported
        // back to DCSDK.
        String msg1 = "\n游戏内部会话标识si:" + collectionLoginoutBean.getSi();
        String msg2 = "\n用户行为类型bt:" + collectionLoginoutBean.getBt();
        new AlertDialog.Builder(DCSDK.getInstance().getContext())
            .setTitle("请检查数据正确性")
            .setCancelable(false)
            .setMessage(msg1 + msg2)
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }


    @Override
    public void postGiftCode(String giftCode) {
        tip("调用[上传礼包兑换码]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    /**
     * Lists 18 role fields one per line, the first without a leading newline; the dialog cannot be
     * cancelled, so only the OK button closes it, and no result is reported.
     */
    private void showGameDataDialog(Activity mActivity, UserExtraData data) {
        String msg1 = "dataType:" + data.getDataType();
        String msg2 = "\nroleId:" + data.getRoleID();
        String msg3 = "\nroleName:" + data.getRoleName();
        String msg4 = "\nroleLevel:" + data.getRoleLevel();
        String msg5 = "\nserverId:" + data.getServerID();
        String msg6 = "\nserverName:" + data.getServerName();

        String msg7 = "\nmoneyNum:" + data.getMoneyNum();
        String msg8 = "\nroleCreateTime:" + data.getRoleCreateTime();
        String msg9 = "\nroleLevelUpTime:" + data.getRoleLevelUpTime();
        String msg10 = "\nvip:" + data.getVip();
        String msg11 = "\nroleGender:" + data.getRoleGender();
        String msg12 = "\nprofessionID:" + data.getProfessionID();
        String msg13 = "\nprofessionName:" + data.getProfessionName();
        String msg14 = "\npower:" + data.getPower();
        String msg15 = "\npartyID:" + data.getPartyID();
        String msg16 = "\npartyName:" + data.getPartyName();
        String msg17 = "\npartyMasterID:" + data.getPartyMasterID();
        String msg18 = "\npartyMasterName:" + data.getPartyMasterName();

        new AlertDialog.Builder(mActivity)
            .setTitle("请检查数据正确性")
            .setCancelable(false)
            .setMessage(msg1 + msg2 + msg3 + msg4 + msg5 + msg6 + msg7 + msg8 + msg9 + msg10 + msg11 + msg12 + msg13 + msg14 + msg15 + msg16 + msg17 + msg18)
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }

    /**
     * Returns early if this activity already has an icon, gives up silently if the asset bitmap
     * cannot be loaded, and otherwise attaches a clickable ImageView that opens the user-center
     * dialog.
     */
    public void addFloatView(final Activity mActivity) {

        if (floatViewMap.containsKey(mActivity)) {
            return;
        }
        Bitmap bitmap = getFloatViewBitmap(mActivity);
        if (bitmap == null) {
            return;
        }

        ImageView floatView = new ImageView(mActivity);
        floatView.setImageBitmap(bitmap);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatViewDialog(mActivity);
            }
        });
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Creates a 100 by 100 pixel application window; FLAG_NOT_FOCUSABLE keeps key input with
        // the activity, and FLAG_NOT_TOUCH_MODAL lets touches outside the icon reach the activity
        // beneath.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(100, 100, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // Pins the icon to the start edge, centered vertically.
        wmParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        windowManager.addView(floatView, wmParams);
        // The entry is recorded only after addView succeeds, so a failed attach leaves no map
        // entry and a later call can try again.
        floatViewMap.put(mActivity, new FloatViewInfo(windowManager, floatView));
    }

    /**
     * Does nothing when the activity has no mapped icon; otherwise it detaches the view and drops
     * the entry so addFloatView can attach a fresh one.
     */
    public void removeFloatView(Activity mActivity) {
        FloatViewInfo floatViewInfo = floatViewMap.get(mActivity);
        if (floatViewInfo != null) {
            floatViewInfo.removeFloatView();
            floatViewMap.remove(mActivity);
        }
    }

    /**
     * Reads float_demo.png from the application's assets; a missing or unreadable asset is logged
     * and yields null, which makes addFloatView skip the icon. Try-with-resources closes the
     * stream even when decoding throws.
     */
    private Bitmap getFloatViewBitmap(Activity mActivity) {
        Bitmap bitmap = null;
        try {
            Application application = mActivity.getApplication();
            try (InputStream in = application.getAssets().open("float_demo.png")) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // Scales to the bitmap's own width and height, so its size stays the same.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            return bitmap;
        }
        return null;
    }

    /**
     * Logout mirrors logout(): it notifies DCSDK, then detaches this activity's icon. Switch
     * account only notifies DCSDK and leaves the icon in place.
     */
    public void showFloatViewDialog(final Activity mActivity) {
        new AlertDialog.Builder(mActivity)
            .setMessage("模拟渠道用户中心")
            .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DCSDK.getInstance().onLogout();
                    removeFloatView(mActivity);
                }
            })
            .setNegativeButton("切换账号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DCSDK.getInstance().onSwitchAccount();
                }
            })
            .setCancelable(true)
            .create()
            .show();
    }


    /**
     * Returns the lowercase hex of the MD5 digest of the string's bytes in the platform default
     * charset, or an empty string if MD5 is unavailable.
     */
    private static String getMd5(String string) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(string.getBytes());
            StringBuilder stringBuffer = new StringBuilder(40);
            for (byte b : digest) {
                // Bytes below 0x10 get a leading zero so that each byte is two hex digits: 0x0A
                // becomes 0a, and 0xFF (b is -1, so b & 255 is 255) becomes ff, giving 32
                // characters for the 16-byte digest.
                if ((b & 255) >> 4 == 0) {
                    stringBuffer.append("0");
                    stringBuffer.append(Integer.toHexString(b & 255));
                } else {
                    stringBuffer.append(Integer.toHexString(b & 255));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
