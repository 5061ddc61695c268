/*
 * Wraps android.util.Log: d and ti write only when the SDK singleton reports debug mode, and e
 * always writes; d and e use one fixed tag.
 */
package cn.zalretro.adsuyi.util;

import android.util.Log;

import cn.zalretro.adsuyi.ADSuyiSdk;

/**
 * SDK 日志：调试信息只在 debug 模式输出，错误总是输出。
 */
public class ADSuyiLogUtil {
    public static final String TAG = "ADSuyiLog";

    public static boolean needShowLog() {
        // Read on every call, so a change of debug mode takes effect at once.
        return ADSuyiSdk.getInstance().isDebug();
    }

    public static void d(String message) {
        if (needShowLog()) {
            Log.d(TAG, message);
        }
    }

    /**
     * Debug output under the caller's own tag.
     */
    public static void ti(String tag, String message) {
        if (needShowLog()) {
            Log.i(tag, message);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
