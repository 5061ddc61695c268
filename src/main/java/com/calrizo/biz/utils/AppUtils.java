/*
 * Decides whether an installed package is the expected one. It first looks the package up through
 * the PackageManager of the held Application. When an MD5 is given, it then hashes the installed
 * APK file found at applicationInfo.sourceDir.
 */
package com.calrizo.biz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class AppUtils {

    /**
     * True when the installed package's apk has the expected MD5; with no MD5 given the package
     * name alone is taken as the target.
     */
    public static boolean isTargetApp(String packageName, String apkMd5) {
        // Without an attached application nothing can be looked up, so the answer is false.
        Context context = AppContextHolder.getInstance().getApplication();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The package exists at this point; an empty expected MD5 makes presence alone enough.
            if (TextUtils.isEmpty(apkMd5)) {
                return true;
            }
            // equalsIgnoreCase lets an upper-case expected hash match the lower-case hex produced
            // below. A read failure yields "", which no non-empty expected value equals.
            return apkMd5.equalsIgnoreCase(fileMd5(new File(info.applicationInfo.sourceDir)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Streams the file in 8 KB chunks rather than loading it whole, and returns 32 lower-case hex
     * digits, or "" on any exception.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read() returns -1 at end of file, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
