/*
 * Reads the app's package name and version from a Context, returning empty strings instead of
 * null, and tells whether the calling thread is the main one.
 */
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.os.Looper;

public class ADSuyiPackageUtil {

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The app's versionName, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // A null context also lands in the catch, as a NullPointerException, and gives "".
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
