/*
 * Sends SDK server requests for login verification, order creation, bill-point lookup and
 * real-name checks, taking channel, app key and URLs from the DCSDK singleton and sending through
 * DCHttpUtils. auth and getOrder turn their parameter object into a JSON body by reflecting over
 * its declared fields, while getYiXinOrder and getOrderBillPoint send query maps with GET.
 * Signatures are the lowercase hex MD5 of the key-sorted "key=value&..." string with the app key
 * appended. Responses are JSON whose integer "code" equals 200 on success and whose "data" carries
 * the payload. Failures give a freshly constructed DCToken from auth and null from the order
 * methods, and order creation needs a token from DCSDK.getUToken.
 */
package com.dc.sdk.verify;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dc.sdk.DCSDK;
import com.dc.sdk.PayParams;
import com.dc.sdk.UserParams;
import com.dc.sdk.log.Log;
import com.dc.sdk.plugin.DCIdCard;
import com.dc.sdk.utils.DCHttpUtils;
import com.dc.sdk.utils.DeviceUtils;
import com.dc.sdk.utils.LogUtils;
import com.dc.sdk.utils.SignUtils;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class DCProxy {

	/**
	 * Fills channel, sub-channel and device id into the caller's UserParams in place, signs it,
	 * then posts every declared field as JSON to the auth URL. Any exception along the way returns
	 * a new DCToken instead of null.
	 */
	@SuppressLint({"DefaultLocale", "NewApi"})
	public static DCToken auth(UserParams info) {
	    try {
	    	/** 构造参数 */
	        info.setChannelId(DCSDK.getInstance().getCurrChannel());
	        info.setSubChannelId(DCSDK.getInstance().getSubChannel());
			info.setDeviceId(DeviceUtils.getDeviceID(DCSDK.getInstance().getContext()));
	        
			/** 获得签名 */
            String sign = createSign(info);
	        info.setSign(sign);

	        Map<String, Object> map = new HashMap<String, Object>();
			// Only fields declared on the runtime class are sent, with field names as JSON keys
			// and sign among them; renaming a field changes the key sent to the server.
			Field fields[] = info.getClass().getDeclaredFields();

			for (Field field : fields) { //通过循环取得每个参数
			    field.setAccessible(true);
			    map.put(field.getName(), field.get(info));
			}
			String jsonStr = new JSONObject(map).toString(); //转化为json字符串
			
			String authResult = DCHttpUtils.httpPost(DCSDK.getInstance().getAuthURL(), jsonStr);
	    
            Log.d("DCSDK", "The sign is " + sign);
			LogUtils.e("The sign is " + sign);
			return parseAuthResult(authResult);
	    } catch (Exception e) {
	        Log.e("DCSDK", "dcserver auth exception.", e);
			LogUtils.e("dcserver auth exception." + e);

			e.printStackTrace();
	        return new DCToken();
	    }
	}

    /**
     * Returns null without any request when no user token exists or the role id is empty;
     * otherwise it completes the caller's PayParams in place and posts it as JSON.
     */
    public static DCOrder getOrder(final PayParams data) {
        try {
			//获取用户信息
			final DCToken tokenInfo = DCSDK.getInstance().getUToken();
			if(tokenInfo == null){
				Log.e("DCSDK", "The user not logined. the token is null");
				LogUtils.e("The user not logined. the token is null");
				return null;
			}

            data.setAppId(DCSDK.getInstance().getAppID());
            data.setSdkId(DCSDK.getInstance().getCurrSdkIdToGame());
			data.setChannelId(DCSDK.getInstance().getCurrChannel());
			data.setSubChannelId(DCSDK.getInstance().getSubChannel());
            DCToken uToken = DCSDK.getInstance().getUToken();
            if(uToken != null){
                // A user name already set by the caller is kept; the user id is always overwritten
                // from the token.
                if(TextUtils.isEmpty(data.getUserName())){
                    data.setUserName(uToken.getUserName());
                }
                data.setUserId(uToken.getUserID());
			}else{
				data.setUserId(data.getUserId());
			}
            // Strips every non-digit, then parses: "Lv.35" becomes "35" and gives 35. When no
            // digits remain ("max") or the number overflows int, parseInt throws and level becomes
            // 1. roleLevel is set only when yxRoleLevel is non-empty.
            int level = 0;
            if (!TextUtils.isEmpty(data.getYxRoleLevel())){
                try {
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    level = Integer.parseInt(p.matcher(data.getYxRoleLevel()).replaceAll("").trim());
                } catch (Exception e) {
                    level++;
				}
                data.setRoleLevel(level+"");
            }

            if (TextUtils.isEmpty(data.getRoleId())){
                // Reports result code 11 to the game through onResult before giving up.
                DCSDK.getInstance().onResult(11, "角色id为空");
                return null;
            }
            // A null sign type throws here, and the outer catch turns that into a null return.
            data.setSignType(data.getSignType().toUpperCase());

            Map<String, Object> map = new HashMap<String, Object>();
            // As in auth, every declared field of the runtime class becomes a JSON key, holding
            // the upper-cased signType and the derived roleLevel.
            Field fields[] = data.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(data));
            }
            String jsonStr = new JSONObject(map).toString(); //转化为json字符串

			String orderResult = DCHttpUtils.httpPost(DCSDK.getInstance().getOrderURL(), jsonStr);
			Log.d("DCSDK", "The order result is " + orderResult);
			LogUtils.d("The order result is " + orderResult);
			return parseOrderResult(orderResult);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	/**
	 * 成功登录时的信息获取，json解析
	 */
	private static DCToken parseAuthResult(String authResult) {
		// A null or empty response gives a new DCToken. Code 200 copies the data fields into a
		// token marked successful, with each absent or JSON-null field stored as "". Any other
		// code, or JSON that fails to parse (including a missing "data" object), gives a new
		// DCToken.
		if(authResult == null || TextUtils.isEmpty(authResult)){
			return new DCToken();
		}
		
        try {
			JSONObject jsonObj = new JSONObject(authResult);
			int state = jsonObj.getInt("code");
			if(state == 200){ //服务器返回成功
				DCToken dcToken = new DCToken();
				JSONObject jsonData = jsonObj.getJSONObject("data");
				dcToken.setRealNameInfo(!jsonData.isNull("realUserInfo") ? jsonData.getString("realUserInfo") : "");
				dcToken.setUserID(!jsonData.isNull("userId") ? jsonData.getString("userId") : "");
				dcToken.setExInfo(!jsonData.isNull("exInfo") ? jsonData.getString("exInfo") : "");
				dcToken.setUserName(!jsonData.isNull("userName") ? jsonData.getString("userName") : "");
				dcToken.setSign(!jsonData.isNull("sign") ? jsonData.getString("sign") : "");
				dcToken.setSuc(true);
				
				LogUtils.d("auth success. the info is :" + dcToken);
				
				return dcToken;
			}else{
				Log.d("DCSDK", "auth failed. the code is " + state);
				LogUtils.d("auth failed. the code is " + state);
				return new DCToken();
			}
        } catch (JSONException e) {
        	Log.d("DCSDK", "auth failed. the code is " + e.toString());
			LogUtils.d("auth failed. the code is " + e.toString());
			e.printStackTrace();
			return new DCToken();
        }
	}
	
	/**
	 * 解析创建订单的结果，成功时将data封装为DCOrder，失败时展示data中的提示
	 */
	private static DCOrder parseOrderResult(String orderResult) {
		// "data" is read before the code is checked, so a response without it throws and returns
		// null even when code is 200. On 200 the data string becomes a DCOrder. On other codes a
		// non-empty data string is shown as a dialog message on the main thread and null is
		// returned.
		try {
			JSONObject jsonObj = new JSONObject(orderResult);
			int state = jsonObj.getInt("code");
			final String data = jsonObj.getString("data");
			if(state == 200){
                return new DCOrder(data);
			}else{
				Log.d("DCSDK", "get order failed. the code is " + state);
				LogUtils.d("get order failed. the code is " + state);
				if(!TextUtils.isEmpty(data))
				DCSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						DCIdCard.getInstance().showAntiAddiction(true,false,data,"我知道了",null);
					}
				});
				return null;
			}
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	
	/**
	 * 创建签名
	 */
	private static String createSign(UserParams info) {
		// Signs nine user fields. Channel ids are concatenated with "" so they are never null;
		// null string fields are removed first so they do not appear in the signed text. For
		// example {channelId=1, deviceId=abc, subChannelId=0} signs
		// "channelId=1&deviceId=abc&subChannelId=0" followed by the app key.
		String appSecret = DCSDK.getInstance().getAppKey();
		Map<String, String> map = new HashMap<String, String>();
        map.put("channelId", "" + info.getChannelId()); //渠道id
        map.put("subChannelId", "" + info.getSubChannelId()); //渠道子 id
        map.put("deviceId", info.getDeviceId());
        map.put("userName", info.getUserName());
        map.put("userId", info.getUserId());
        map.put("token", info.getToken());
        map.put("exInfo", info.getExInfo());
        map.put("realUserInfo", info.getRealUserInfo());
        map.put("phone", info.getPhone());
        
        removeMapEmptyKey(map);
		String linkString = createLinkString(map, true, false);
		String sign = linkString + appSecret;
		Log.d("DCSDK", "createLinkString the sign is created");
		LogUtils.d("createLinkString the sign is created");
		
		return getMd5(sign);
	}
	
	/**
	 * With sort true, keys come in natural String order, which is case-sensitive: "Z" sorts before
	 * "a". A null value is written as an empty string, and "&" goes only between pairs, so an
	 * empty map gives "". isWithQuotation wraps each value in double quotes: key="value".
	 */
	private static String createLinkString(Map<String, String> param,
            boolean sort, boolean isWithQuotation) {
        List<String> keys = new ArrayList<String>(param.keySet());
 
        // 排序
        if (sort) {
            Collections.sort(keys);
        }
 
        StringBuilder sb = new StringBuilder();
 
        for (int i = 0; i < keys.size(); i++) {
            // key
            String key = keys.get(i);
 
            // value
            String value = "";
            if (param.get(key) != null) {
                value = param.get(key);
            }
            if (isWithQuotation) {
                sb.append(String.format("%s=\"%s\"", key, value));
            } else {
                sb.append(String.format("%s=%s", key, value));
            }
 
            // 拼接"&"
            if (i != keys.size() - 1) {
                sb.append("&");
            }
        }
 
        return sb.toString();
    }

    /**
     * Unlike parseOrderResult, this one reads "message" up front and passes it to onResult with
     * code 11 when the code is not 200. "data" is read only on success.
     */
    private static DCOrder parseYiXinOrderResult(String orderResult) {
        try {
            JSONObject jsonObj = new JSONObject(orderResult);
            int state = jsonObj.getInt("code");
            final String message = jsonObj.getString("message");
            if(state == 200){
                final String data = jsonObj.getString("data");
                return new DCOrder(data);
            }else{
                Log.d("DCSDK", "get order failed. the code is " + state);
                LogUtils.d("get order failed. the code is " + state);
                DCSDK.getInstance().onResult(11, message);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	/**
	 * Returns the raw server response string, or null when no user is logged in; the body has no
	 * signature.
	 */
	public static String fcmRealNameAuthentication(String name, String idNum) {
	    Map<String, String> map = new HashMap<String, String>();
		if(DCSDK.getInstance().getUToken() == null){
			Log.e("DCSDK", "The user not logined. the token is null");
			LogUtils.d("The user not logined. the token is null");
			return null;
		}
	    map.put("userId", DCSDK.getInstance().getUToken().getUserID());
	    map.put("channelId", DCSDK.getInstance().getCurrChannel() + "");
	    map.put("name", name);
	    map.put("idNum", idNum);
	    return DCHttpUtils.httpPost(DCSDK.getInstance().getRealNameAuthenticationURL(), new JSONObject(map).toString());
	}

    /**
     * The sign is set before the fields are collected, so it is sent as a parameter too.
     */
    public static DCOrder getYiXinOrder(PayParams data) {
       try {
		   //获取用户信息
		   if(DCSDK.getInstance().getUToken() == null){
			   Log.e("DCSDK", "The user not logined. the token is null");
			   LogUtils.d("The user not logined. the token is null");
			   return null;
		   }
		   data.setChannelId(DCSDK.getInstance().getCurrChannel());
		   data.setSign(createPaySign(data));
		   Log.d("DCSDK", "urlStr:" + DCSDK.getInstance().getOrderInfoURL() + "- The jsonStr is ");
		   LogUtils.d("urlStr:" + DCSDK.getInstance().getOrderInfoURL() + "- The jsonStr is ");

		   Map<String, String> map = new HashMap<String, String>();

		   for (Field field : data.getClass().getDeclaredFields()) { //通过循环取得每个参数
			   field.setAccessible(true);
			   // Skips null fields and any field whose string form is "0", so zero-valued numbers
			   // are left out of the query parameters entirely.
			   if(field.get(data) != null && !field.get(data).toString().equals("0")){
				   map.put(field.getName(), field.get(data).toString());
			   }
		   }
		   Log.d("DCSDK", "size---:" + map.size());
		   LogUtils.d("size---:" + map.size());
		   // Sent with GET, with the collected fields as parameters, unlike getOrder's JSON POST.
		   String orderResult = DCHttpUtils.httpGet(DCSDK.getInstance().getOrderInfoURL(), map);
		   Log.d("DCSDK", "The order result is " + orderResult);
		   LogUtils.d("The order result is " + orderResult);
		   return parseYiXinOrderResult(orderResult);
       } catch (Exception e) {
           e.printStackTrace();
           return null;
       }
   }

	/**
	 * Returns the "data" string on code 200, and null on any other code or on any exception.
	 */
	public static String getOrderBillPoint(String channelId, String productId) {
		try {
			LogUtils.d("urlStr:" + DCSDK.getInstance().getOrderInfoURL() + "- The jsonStr is ");
			Map<String, String> map = new HashMap<String, String>();
			map.put("channelId",channelId);
			map.put("productId", productId);
			String linkString = createLinkString(map, true, false);
			String sign = linkString + DCSDK.getInstance().getAppKey();
			// The sign covers only channelId and productId, because "sign" is added to the map
			// after the link string is built.
			String md5Sign = getMd5(sign);
			Log.d("DCSDK", "createLinkString the sign is " + linkString);
			map.put("sign", md5Sign);

			Log.d("DCSDK", " getMd5 the sign is " + md5Sign);
			String jsonResult = DCHttpUtils.httpGet(DCSDK.getInstance().getOrderBillPoint(), map);
			Log.d("DCSDK", "The order result is " + jsonResult);
			LogUtils.d("The order result is " + jsonResult);
			JSONObject jsonObj = new JSONObject(jsonResult);
			int state = jsonObj.getInt("code");
			if (state == 200) {
				return  jsonObj.getString("data");
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
    * 创建支付签名
    */
    private static String createPaySign(PayParams data) {
       // Signs only channelId and orderId, using SignUtils' link-string and MD5 helpers rather
       // than the private ones in this class.
       String appSecret = DCSDK.getInstance().getAppKey();
	   Map<String, String> map = new HashMap<String, String>();
	   map.put("channelId", "" + data.getChannelId()); //渠道id
	   map.put("orderId", data.getOrderID()); //订单id
		String linkString = SignUtils.createLinkString(map, true, false);
		String sign = linkString + appSecret;
		Log.d("DCSDK", "createLinkString the sign is " + linkString);
		LogUtils.d("createLinkString the sign is " + linkString);
		return SignUtils.getMd5(sign);
    }
	
	/**
	 * Iterates over a copy of the keys so that removing entries does not disturb the iteration.
	 * Only null values are removed; empty strings stay.
	 */
	private static void removeMapEmptyKey(Map<String, String> map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		for (String key : keys) {
		    if(map.get(key) == null) {
		        map.remove(key);
		    }
		}
	}
	
    /**
     * Each digest byte becomes two lowercase hex digits, and a leading "0" is added when the high
     * nibble is zero: 0x0a gives "0a", 0xff gives "ff". The 16-byte digest therefore gives 32
     * characters. The input is encoded with the platform default charset, and the method returns
     * "" if MD5 is unavailable.
     */
    private static String getMd5(String keys){
		try {
		  //获得MD5摘要算法的 MessageDigest 对象
		  MessageDigest md5= MessageDigest.getInstance("MD5");
		  //使用指定的字节更新摘要
		  md5.update(keys.getBytes());
		  //获得密文
		  byte[]  digest= md5.digest();
		  StringBuilder   sb = new StringBuilder(40);
		  for(byte x:digest) {
			  if((x & 0xff) >> 4 == 0) {
				  sb.append("0").append(Integer.toHexString(x & 0xff));} 
			  else {
				  sb.append(Integer.toHexString(x & 0xff));}
		  }
		  return sb.toString();
		  
		}catch (NoSuchAlgorithmException e) {
		   e.printStackTrace();
		   return "";
		}
    }
}
