/*
 * Wraps Android's Log so each message is prefixed with the file name, line number and method name
 * of the calling code, read from the current thread's stack trace. Nothing is printed until
 * getDebugMode finds the channel "Debug", so it must run before any log can appear; showLog is one
 * static flag shared by every caller and no code here sets it back to false. Every public
 * v/d/i/w/e and exception overload passes a level constant into analyze or analyzeException, which
 * build the prefix and hand it to print, which picks the matching Log method.
 */
package com.dc.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * <p>自定义Log,通过分析获取调用堆栈信息的类名，行号，方法名</p>
 */
public class LogUtils {

    public static final String TAG_COMMON = "DC_SDK";

    /** 用来筛选调用log的类的表的索引，对于log封装的层数变动，可修改此值 */
    private static final int CALL_LOG_CLASS_INDEX = 4;
    /**
     * Static, process-wide switch read by analyze and analyzeException; it starts false, so all
     * logging is off by default.
     */
    private static boolean showLog = false;

    /**
     * Always writes the channel at error level, whatever showLog is. It only ever turns logging
     * on. A null or empty channel fails the isEmpty check before equals is reached, so logging
     * stays off.
     */
    public static void getDebugMode(Context context){
        Log.e("DC_SDK","Walle channel: "+ WalleUtils.getChannel(context));
        if(!TextUtils.isEmpty(WalleUtils.getChannel(context)) && WalleUtils.getChannel(context).equals("Debug")){
            showLog = true;
        }
    }

    /**
     * Uses TAG_COMMON as the tag; the two-argument overloads below take a caller-supplied tag
     * instead.
     */
    public static void v(String msg) {
        analyze(LOG_TYPE_V, TAG_COMMON, msg);
    }

    public static void d(String msg) {
        analyze(LOG_TYPE_D, TAG_COMMON, msg);
    }

    public static void i(String msg) {
        analyze(LOG_TYPE_I, TAG_COMMON, msg);
    }

    public static void w(String msg) {
        analyze(LOG_TYPE_W, TAG_COMMON, msg);
    }

    public static void e(String msg) {
        analyze(LOG_TYPE_E, TAG_COMMON, msg);
    }

    /**
     * Logs the exception at error level, pointing at the line inside the calling method that
     * threw, when that frame can be found.
     */
    public static void exception(Exception e) {
        analyzeException(LOG_TYPE_E, TAG_COMMON, e);
    }

    public static void v(String tag,String msg) {
        analyze(LOG_TYPE_V, tag, msg);
    }

    public static void d(String tag,String msg) {
        analyze(LOG_TYPE_D, tag, msg);
    }

    public static void i(String tag,String msg) {
        analyze(LOG_TYPE_I, tag, msg);
    }

    public static void w(String tag,String msg) {
        analyze(LOG_TYPE_W, tag, msg);
    }

    public static void e(String tag,String msg) {
        analyze(LOG_TYPE_E, tag, msg);
    }

    public static void exception(String tag,Exception e) {
        analyzeException(LOG_TYPE_E, tag, e);
    }

    /**
     * Level codes passed from the public methods to print; a value not listed here is dropped by
     * print's default case.
     */
    private static final int LOG_TYPE_V = 1;
    private static final int LOG_TYPE_D = 2;
    private static final int LOG_TYPE_I = 3;
    private static final int LOG_TYPE_W = 4;
    private static final int LOG_TYPE_E = 5;

    /**
     * 分析调用位置并输出
     */
    private static void analyze(int type, String tag, String msg) {
        // Returns before the stack is captured, so disabled logging does no stack walk or string
        // building.
        if(!showLog){
            return;
        }
        // The caller's frame sits at a fixed depth, CALL_LOG_CLASS_INDEX, because every public
        // method reaches here through exactly one wrapper call.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        // Produces, for example, "[(Foo.java:42) | bar()] : msg".
        stringBuilder.append("[(")
                .append(stackTraceElements[CALL_LOG_CLASS_INDEX].getFileName())
                .append(":")
                .append(stackTraceElements[CALL_LOG_CLASS_INDEX].getLineNumber())
                .append(") | ")
                .append(stackTraceElements[CALL_LOG_CLASS_INDEX].getMethodName())
                .append("()] : ")
                .append(msg);
        print(type, tag, stringBuilder.toString());
    }

    /**
     * Builds the same prefix as analyze, with e.toString() as the message, then may replace it
     * with the location where the exception was thrown.
     */
    private static void analyzeException(int type, String tag, Exception e) {
        if(!showLog){
            return;
        }
        StackTraceElement[] threadStackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement[] exceptionStackTraceElement = e.getStackTrace();
        String msg = "[("
                + threadStackTraceElements[CALL_LOG_CLASS_INDEX].getFileName()
                + ":" + threadStackTraceElements[CALL_LOG_CLASS_INDEX].getLineNumber()
                + ") | " + threadStackTraceElements[CALL_LOG_CLASS_INDEX].getMethodName()
                + "()] : " + e.toString();

        for (StackTraceElement stackTraceElement: exceptionStackTraceElement) {
            if (stackTraceElement.getFileName() != null
                    && stackTraceElement.getFileName().equals(threadStackTraceElements[CALL_LOG_CLASS_INDEX].getFileName())
                    && stackTraceElement.getMethodName() != null
                    && stackTraceElement.getMethodName().equals(threadStackTraceElements[CALL_LOG_CLASS_INDEX].getMethodName())) {
                msg = "[(" + stackTraceElement.getFileName()
                        + ":" + stackTraceElement.getLineNumber() + ")"
                        + " | " + stackTraceElement.getMethodName() + "()] : " + e.toString();
            }


        }
        print(type, tag, msg);
    }

    /**
     * Maps a level code to the Log call; an unknown code prints nothing.
     */
    private static void print(int type, String tag, String msgModified) {
        switch (type) {
            case LOG_TYPE_V:
                Log.v(tag, msgModified);
                break;
            case LOG_TYPE_D:
                Log.d(tag, msgModified);
                break;
            case LOG_TYPE_I:
                Log.i(tag, msgModified);
                break;
            case LOG_TYPE_W:
                Log.w(tag, msgModified);
                break;
            case LOG_TYPE_E:
                Log.e(tag, msgModified);
                break;
            default:
                break;
        }
    }
}
