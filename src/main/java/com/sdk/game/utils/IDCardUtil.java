/*
 * Validates an 18-character ID number in three steps. It checks the shape (17 digits followed by a
 * digit or lowercase x), a strict yyyyMMdd birth date from 1900 up to now, and the weighted check
 * digit.
 */
package com.sdk.game.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18位身份证号校验: 出生日期 and the ISO 7064 mod 11-2 check digit ('x' = 10).
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10x98765432";

    public static boolean IDCardValidate(String idCard) {
        // An uppercase 'X' fails this pattern, so callers must lowercase the input first.
        if (idCard == null || !idCard.matches("^\\d{17}[0-9x]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects month 13, or day 31 in a 30-day month, instead of rolling
        // them into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            // Characters 6 to 13 hold the birth date; a future date or a year before 1900 fails.
            if (birth.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The digits times their weights, taken mod 11, index CHECK_CODES. A remainder of 2
        // requires 'x', and a remainder of 0 requires '1'.
        return CHECK_CODES.charAt(sum % 11) == idCard.charAt(17);
    }
}
