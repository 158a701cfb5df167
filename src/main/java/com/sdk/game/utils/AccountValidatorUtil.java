/*
 * Checks phone numbers, user names and passwords against fixed regular expressions, returning
 * false for null. It also formats money to two decimals and masks phone and ID numbers for
 * display, keeping the first three and last four characters.
 */
package com.sdk.game.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 账号、密码、手机号格式校验及显示
 */
public class AccountValidatorUtil {
    // 1开头的11位手机号
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    // 字母开头, 6-20位字母、数字或下划线
    private static final String REGEX_USERNAME = "^[a-zA-Z][a-zA-Z0-9_]{5,19}$";
    // 6-20位字母、数字或下划线
    private static final String REGEX_PASSWORD = "^[a-zA-Z0-9_]{6,20}$";

    public static boolean isMobile(String mobile) {
        // Pattern.matches needs the whole string to match. "13812345678" passes; "12812345678"
        // fails on its second digit, and a 12-digit number fails on length.
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isUsername(String username) {
        // "a12345" passes with exactly six characters. "1abcde" fails for its leading digit, and
        // "abc-def" fails for the hyphen.
        return username != null && Pattern.matches(REGEX_USERNAME, username);
    }

    public static boolean isPassword(String password) {
        // Unlike user names, a password may start with a digit or underscore, so "123456" passes.
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    /**
     * 金额保留两位小数, e.g. 12.5 → "12.50".
     */
    public static String showMoney(double money) {
        // Always two decimals: 3 becomes "3.00".
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 138****1234
     */
    public static String phoneHide(String phone) {
        // Null, empty or shorter-than-7 input is returned unmasked.
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // "13812341234" becomes "138****1234". The middle always shows four stars whatever the
        // length, so a 7-character input shows all of its characters plus stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 110***********1234
     */
    public static String idCardHide(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 3));
        // The number of stars is length minus 7, which hides everything except the first 3 and
        // last 4 characters. 18 characters give 11 stars; 8 characters give "110*5678".
        for (int i = 7; i < idCard.length(); i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
