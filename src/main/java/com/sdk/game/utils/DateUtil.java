/*
 * Counts calendar days between two instants in the default time zone, and formats a time with a
 * caller-given pattern.
 */
package com.sdk.game.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Calendar days from then to now: 0 = 今天, 1 = 昨天, 2 = 前天.
     */
    public static int getOffectDay(long nowMs, long thenMs) {
        // Both times are first cut back to local midnight, and the rounding absorbs 23- or 25-hour
        // daylight-saving days. For example, 23:59 one day to 00:01 the next gives 1. A "then"
        // later than "now" gives a negative count.
        return (int) Math.round((startOfDay(nowMs) - startOfDay(thenMs)) / 86400000.0);
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String getStringByFormat(long milliseconds, String format) {
        // Uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(new Date(milliseconds));
    }
}
