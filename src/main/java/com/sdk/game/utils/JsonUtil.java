/*
 * Converts between JSON text and Java objects, maps and lists with Gson, and also flattens objects
 * into maps by reflection and looks up single fields with org.json. Each call builds its own Gson,
 * so the methods share no state. Failures differ by method: some return null, parseBeanToJson
 * returns an empty string, the parseJsonToList overloads let exceptions escape, and getFieldValue
 * returns null or an empty string.
 */
package com.sdk.game.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static String TAG = JsonUtil.class.getSimpleName();


    public static String parseMapToJson(Map map) {
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {

        }

        return null;
    }


    /**
     * Only fields declared on the object's own class are read, not inherited ones. Null field
     * values are left out and every other value is stored through toString, so a field holding 5
     * becomes "5". A field that cannot be read is logged and skipped.
     */
    public static Map<String, String> obj2Map(Object obj) {
        Map<String, String> map = new HashMap<String, String>();
        // 获取对象对应类中的所有属性域
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i = 0, len = fields.length; i < len; i++) {
            String varName = fields[i].getName();
            try {
                // 获取原来的访问控制权限
                boolean accessFlag = fields[i].isAccessible();
                // 修改访问控制权限
                fields[i].setAccessible(true);
                // 获取对象中属性fields[i]对应的值
                Object o = fields[i].get(obj);
                if (o != null)
                    map.put(varName, o.toString());
                // 恢复访问控制权限
                fields[i].setAccessible(accessFlag);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }

        }
        return map;
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        Gson gson = new Gson();
        T t = null;
        try {
            // t stays null when Gson cannot parse the text or cannot map it to cls.
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage().toString());
        }

        return t;
    }

    public static String parseBeanToJson(Object cls) {
        Gson gson = new Gson();
        String json = "";
        try {
            json = gson.toJson(cls);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage().toString());
        }

        return json;
    }

    /**
     * @param json   <pre>
     *               {
     *               "d":"md11",
     *               "enable":"true",
     *               "f":"md33",
     *               "Q":"md44",
     *               "a":"what"
     *               }
     *               </pre>
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static HashMap parseJsonToMap(String json) {
        Gson gson = new Gson();
        // The TypeToken fixes both keys and values as strings, so numbers and booleans come back
        // as their text. A nested object or array value cannot become a String, which makes the
        // whole parse fail and return null.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap map = null;
        try {
            map = gson.fromJson(json, type);
        } catch (Exception e) {

        }
        return map;
    }

    /**
     * json转换成list
     *
     * @param type {@code new TypeToken<List<MyType>>(){}.getType()}
     */
    public static List parseJsonToList(String json, Type type) {
        Gson gson = new Gson();
        // Nothing is caught here, so malformed JSON or a type mismatch throws to the caller.
        List list = gson.fromJson(json, type);
        return list;
    }

    public static List parseJsonToList(JsonReader json, Type type) {
        Gson gson = new Gson();
        List list = gson.fromJson(json, type);
        return list;
    }

    /**
     * 解析gson字符串，返回javabeanlist
     */
    @SuppressWarnings("deprecation")
    public static <T> List parseJsonToList(String gsonString, Class<T> cls) {
        Gson gson = new Gson();
        @SuppressWarnings("rawtypes")
        List mList = new ArrayList();
        // The text must be a top-level JSON array, and each element is converted to cls on its
        // own, so the list keeps array order. Input that is not an array makes getAsJsonArray
        // throw, and nothing catches it.
        JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

    /**
     * 功能：以字符串形式获取Json字符串中某个字段的值
     */
    public static String getFieldValue(String jsonString, String valueName) {
        if (TextUtils.isEmpty(jsonString))
            return null;
        // This is a plain substring test on the raw text, so a name that appears only inside some
        // value still passes and goes on to full parsing. Example: for {"a":"what"}, name "a"
        // returns "what" and name "z" returns an empty string. A key that is missing after
        // parsing, or text that cannot be parsed, leaves value null.
        if (!jsonString.contains(valueName)) {
            return "";
        }
        String value = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            value = jsonObject.getString(valueName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
