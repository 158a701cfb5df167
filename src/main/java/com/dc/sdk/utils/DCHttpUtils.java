/*
 * Two blocking requests, a JSON POST and a GET with an encoded query string, share a 15-second
 * connect and read timeout and one body reader. Both catch every exception, log it with the URL
 * and return null. Both disconnect in finally, whether they succeed or fail.
 */
package com.dc.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import com.dc.sdk.log.Log;

/**
 * Blocking HTTP calls to the DC server; call them off the main thread. Each returns the answer's
 * body, or null on any failure.
 */
public class DCHttpUtils {

    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public static String httpPost(String url, String jsonBody) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // A null jsonBody throws here, which ends in the logged null return.
            out.write(jsonBody.getBytes("UTF-8"));
            // The body must be fully written and closed before readBody asks for the response
            // code.
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            Log.e("DCSDK", "httpPost failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The query values are URL-encoded as UTF-8.
     */
    public static String httpGet(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            if (params != null && !params.isEmpty()) {
                // Extends an existing query instead of starting a second one: url "a?x=1" with {k:
                // v} becomes "a?x=1&k=v".
                sb.append(url.contains("?") ? "&" : "?");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Null values are sent as empty, giving "k=".
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(value, "UTF-8")).append("&");
                }
                // Drops the trailing & left after the last pair.
                sb.setLength(sb.length() - 1);
            }
            conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            return readBody(conn);
        } catch (Exception e) {
            Log.e("DCSDK", "httpGet failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The body of any answer, an error status's included, since the DC server puts its code in it.
     */
    private static String readBody(HttpURLConnection conn) throws Exception {
        // For status 400 and up getInputStream throws, so the error stream is read instead; it can
        // be null when the answer has no body, giving a null result.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the answer declares.
        return bos.toString("UTF-8");
    }
}
