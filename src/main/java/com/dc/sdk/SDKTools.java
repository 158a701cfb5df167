package com.dc.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sdk.game.utils.ParamConfigUtil;

public class SDKTools {

    /**
     * Shows a waiting tip the user cannot close; hideProgressTip closes it.
     */
    public static ProgressDialog showProgressTip(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.show();
        return dialog;
    }

    public static void hideProgressTip(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The SDK's channel id (manifest meta-data SDK_CHANNEL_ID), -1 when not set.
     */
    public static int getChannelId(Context context) {
        return getMetaInt(context, ParamConfigUtil.channleId);
    }

    /**
     * The SDK's product id (manifest meta-data SDK_PRODUCT_ID), -1 when not set.
     */
    public static int getProductId(Context context) {
        return getMetaInt(context, ParamConfigUtil.productId);
    }

    private static int getMetaInt(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? -1 : metaData.getInt(key, -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
