/*
 * Computes lowercase hex MD5 digests and the request and answer signatures built on them. md5Sign
 * reads a bean's own simple fields by reflection, and resultMd5Sign picks fixed fields from a user
 * bean. Both pass their map to createLinkString with sorting on and quoting off, append a caller
 * string and SDKService.appKey, and hash the result with md5.
 */
package com.sdk.game.utils;

import android.text.TextUtils;

import com.sdk.game.SDKService;
import com.sdk.game.bean.UserInfoBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MD5 and the request / answer signs shared with the server.
 */
public class Md5Util {

    /**
     * Lowercase 32-hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String s) {
        try {
            // A null input throws inside the try, so it comes out wrapped in
            // IllegalStateException, as does a missing MD5 algorithm.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the byte into 0..255, so each byte gives exactly two digits and
                // the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * k=v pairs joined with "&", keys sorted when sort; values quoted when isWithQuotation.
     */
    public static String createLinkString(Map<String, String> param, boolean sort, boolean isWithQuotation) {
        // Without sort, pairs follow the map's own key iteration order, which for a HashMap is not
        // stable, so signers pass sort true.
        List<String> keys = new ArrayList<String>(param.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // A null value is written as an empty value, e.g. {a=1, b=null} sorted gives "a=1&b=".
            // An empty map gives "".
            String value = param.get(key) == null ? "" : param.get(key);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(key).append(isWithQuotation ? "=\"" + value + "\"" : "=" + value);
        }
        return sb.toString();
    }

    /**
     * Sign of a request bean: its own simple, non-empty fields except "sign", sorted, then prefix
     * and the app key.
     */
    public static String md5Sign(Object bean, String prefix) {
        Map<String, String> map = new HashMap<String, String>();
        // Only fields declared on the runtime class itself are read; fields inherited from a
        // superclass never enter the sign.
        for (Field field : bean.getClass().getDeclaredFields()) {
            Class<?> type = field.getType();
            // Skips statics, the sign field itself and any field whose type is not a primitive,
            // String, Number, Boolean or Character.
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())
                    || !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                    || type == Boolean.class || type == Character.class)) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                // Empty strings are dropped but zero numbers are kept as "0". For example,
                // appId=1001, roleName="x" and serverName="" sign over "appId=1001&roleName=x".
                if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // An unreadable field is logged and left out, so the sign is still produced
                // without it.
                LogUtil.e("Md5Util", e.getMessage());
            }
        }
        // The prefix goes between the last pair and the app key.
        return md5(createLinkString(map, true, false) + prefix + SDKService.appKey);
    }

    public static String md5Sign(Object bean) {
        // Same sign with nothing inserted before the app key.
        return md5Sign(bean, "");
    }

    /**
     * Expected sign of a user answer from the server.
     */
    public static String resultMd5Sign(UserInfoBean userInfoBean, String suffix) {
        Map<String, String> map = new HashMap<String, String>();
        // userId is always included; the name and phone are included only when non-empty.
        map.put("userId", String.valueOf(userInfoBean.getUserId()));
        if (!TextUtils.isEmpty(userInfoBean.getUserName())) {
            map.put("userName", userInfoBean.getUserName());
        }
        if (!TextUtils.isEmpty(userInfoBean.getUserPhone())) {
            map.put("userPhone", userInfoBean.getUserPhone());
        }
        // For userId 5 and userName "a", this hashes "userId=5&userName=a" + suffix + appKey.
        return md5(createLinkString(map, true, false) + suffix + SDKService.appKey);
    }
}
