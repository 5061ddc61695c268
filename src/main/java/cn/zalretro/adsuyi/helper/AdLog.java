/*
 * Writes Android debug logs only while AdapterRegistry reports debug mode, checking the flag on
 * every call; logDebug uses the fixed tag ADSuyiLog.
 */
package cn.zalretro.adsuyi.helper;

import android.util.Log;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;

public class AdLog {
    public static void logDebugWithTag(String tag, String message) {
        if(isDebugEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void logDebug(String message) {
        AdLog.logDebugWithTag("ADSuyiLog", message);
    }

    public static boolean isDebugEnabled() {
        return AdapterRegistry.getInstance().isDebug();
    }
}
