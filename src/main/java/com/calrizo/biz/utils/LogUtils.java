package com.calrizo.biz.utils;

import android.util.Log;

/**
 * The SDK's log. Debug output (d, e, log, print ...) appears only while the tag is loggable at DEBUG
 * (adb shell setprop log.tag.CalrizoSDK DEBUG); warn, info and error always go out.
 */
public class LogUtils {
    private static final String TAG = "CalrizoSDK";

    public static boolean isDebug() {
        // Checked on every call, so setting the property takes effect without a restart.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String msg) {
        if (isDebug()) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug()) Log.e(TAG, msg);
    }

    public static void log(String msg) {
        if (isDebug()) Log.i(TAG, msg);
    }

    public static void log(int code, String msg) {
        // log(3, "x") writes "3 : x".
        log(code + " : " + msg);
    }

    public static void print(String msg) {
        if (isDebug()) Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
