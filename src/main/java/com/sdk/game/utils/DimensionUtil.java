/*
 * Converts dp to pixels by the display density, and reports the display's width and height in
 * pixels.
 */
package com.sdk.game.utils;

import android.content.Context;

public class DimensionUtil {

    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, which gives 14.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
