/*
 * Builds drawables coloured with the SDK's main colour, which is parsed from SDKService.mainColor
 * on every call, and saves a view as a PNG in the shared pictures folder. The resource-based
 * helpers mutate their drawable so that recolouring does not reach other users of the same
 * resource. They then fill or stroke it when it is a GradientDrawable, and colour-filter it
 * otherwise. shotScreen renders the view into an ARGB bitmap and writes it through MediaStore on
 * API 29 and above, falling back to a file in the public pictures directory.
 */
package com.sdk.game.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.sdk.game.SDKService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 主色调 (SDKService.mainColor from the init answer) drawables, and screenshots.
 */
public class BitmapCache {

    /**
     * mainColor must be "#RRGGBB", "#AARRGGBB" or a colour name that Color knows, or parseColor
     * throws IllegalArgumentException. Every helper below depends on this call.
     */
    public static int getMainTextColor() {
        return Color.parseColor(SDKService.mainColor);
    }

    /**
     * Rounded button background in the main colour.
     */
    public static Drawable getMainDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getMainTextColor());
        // A 5 dp radius converted through DimensionUtil.dip2px, for example 15 px at density 3.
        drawable.setCornerRadius(DimensionUtil.dip2px(context, 5));
        return drawable;
    }

    /**
     * As getMainDrawable(Context), with the given alpha (0-255).
     */
    public static Drawable getMainDrawable(Context context, int alpha) {
        Drawable drawable = getMainDrawable(context);
        // The alpha affects only this drawable, because getMainDrawable builds a new one on each
        // call. 0 is invisible and 255 is opaque.
        drawable.setAlpha(alpha);
        return drawable;
    }

    /**
     * Copy of the drawable filled with the main colour.
     */
    public static Drawable getMainDrawable(int drawableRes, Context context) {
        // mutate gives this drawable its own state, so recolouring it does not change other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(drawableRes, null).mutate();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(getMainTextColor());
        } else {
            // SRC_IN keeps the drawable's alpha shape but replaces its colours, so an icon becomes
            // a solid silhouette in the main colour.
            drawable.setColorFilter(getMainTextColor(), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * Copy of the drawable with a main-colour border.
     */
    public static Drawable getMainDrawableStroke(int drawableRes, Context context) {
        Drawable drawable = context.getResources().getDrawable(drawableRes, null).mutate();
        // Only a GradientDrawable gets a 1 dp main-colour border and keeps its fill. Any other
        // drawable is fully tinted, just as getMainDrawable(int, Context) tints it.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setStroke(DimensionUtil.dip2px(context, 1), getMainTextColor());
        } else {
            drawable.setColorFilter(getMainTextColor(), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * Draws the view and saves it as a PNG in the pictures (相册) folder. True on success.
     */
    public static boolean shotScreen(Activity activity, View view) {
        // Bitmap.createBitmap throws for zero width or height, so an unmeasured or collapsed view
        // returns false before that can happen.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints the view and its children, as they are at this moment, into the bitmap.
        view.draw(new Canvas(bitmap));
        // The millisecond timestamp keeps names apart, for example sdk_account_1234567890123.png.
        String name = "sdk_account_" + System.currentTimeMillis() + ".png";
        OutputStream out = null;
        File file = null;
        try {
            // From API 29 the image is inserted through MediaStore under Pictures, which needs no
            // storage permission for the app's own files.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    out = resolver.openOutputStream(uri);
                }
            }
            // Falls back to a plain file below API 29, or when MediaStore gave no URI or stream.
            // Failures on this path, such as missing write permission, are caught below and
            // reported as false.
            if (out == null) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                file = new File(dir, name);
                out = new FileOutputStream(file);
            }
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Only the file path needs a media scan, because rows inserted through MediaStore are
            // already indexed.
            if (saved && file != null) {
                // Lets the gallery list the new file.
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
            }
            return saved;
        } catch (Exception e) {
            // Every exception is logged and turned into false, so callers only ever see a boolean.
            LogUtil.e("BitmapCache", "shotScreen: " + e.getMessage());
            return false;
        } finally {
            // Closes whichever stream was opened, on both success and failure. An error while
            // closing is ignored and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
