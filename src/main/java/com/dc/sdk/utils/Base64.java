package com.dc.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signing helpers of the DC layer.
 */
public class Base64 {

    /**
     * The object's own non-static fields as strings; null fields are left out.
     */
    public static Map<String, String> obj2Map(Object obj) {
        Map<String, String> map = new HashMap<String, String>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null) {
                    map.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 过滤空值: drops null and empty values.
     */
    public static void removeMapEmptyKey(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        for (String key : keys) {
            String value = map.get(key);
            if (value == null || value.length() == 0) {
                map.remove(key);
            }
        }
    }

    /**
     * "k=v" pairs (or k="v" when quoted) joined by "&"; a null value is written as "".
     */
    public static String createLinkString(Map<String, String> param, boolean sort, boolean isWithQuotation) {
        List<String> keys = new ArrayList<String>(param.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = param.get(key) == null ? "" : param.get(key);
            sb.append(key).append(isWithQuotation ? "=\"" + value + "\"" : "=" + value);
            if (i != keys.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Lowercase 32-hex MD5 of the string's bytes; "" when MD5 is unavailable.
     */
    public static String getMd5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
