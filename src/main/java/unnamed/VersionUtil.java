package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version as the settings list shows it.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    /**
     * The package's versionName, or null when the package manager doesn't know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 are enough, because versionName is part of the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
