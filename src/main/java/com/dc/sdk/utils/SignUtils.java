package com.dc.sdk.utils;

import com.sdk.game.utils.JsonUtil;
import com.sdk.game.utils.Md5Util;

import java.util.Iterator;
import java.util.Map;

/**
 * Signing helpers of the DC layer, on the SDK's own ones.
 */
public class SignUtils {

    public static Map<String, String> obj2Map(Object obj) {
        return JsonUtil.obj2Map(obj);
    }

    /**
     * 过滤空值: drops null and empty values.
     */
    public static void removeMapEmptyKey(Map<String, String> map) {
        for (Iterator<String> it = map.values().iterator(); it.hasNext(); ) {
            String value = it.next();
            if (value == null || value.isEmpty()) it.remove();
        }
    }

    public static String createLinkString(Map<String, String> param, boolean sort, boolean isWithQuotation) {
        return Md5Util.createLinkString(param, sort, isWithQuotation);
    }

    public static String getMd5(String str) {
        return Md5Util.md5(str);
    }
}
