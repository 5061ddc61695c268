/*
 * Loads a table of integer keys to host strings from a region-specific asset file into a shared
 * static map, which getHost then reads. getInstance clears the map and triggers the load under the
 * class lock until one load completes. It must run before getHost, which returns null for an empty
 * map or an unknown key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class DynamicHostManager {
    public static DynamicHostManager instance = null;
    public static final ConcurrentHashMap hostMap = new ConcurrentHashMap();
    public static volatile boolean loaded = false;

    public static String getHost(int key) {
        if (hostMap.isEmpty()) return null;
        return (String) hostMap.get(key);
    }

    public static void preloadConfigData(Context context) {
        String readAssetsFile;
        if (context != null) {
            try {
                String str = "Localizable/servers/Localizable.url";
                // Overseas builds choose between two asset files. The de file is used when the
                // upper-cased region code is in deServerRegions; otherwise the general oversea
                // file is used, and an empty code always picks the general one.
                if (AppUtils.isOversea()) {
                    RegionInfo regionInfo = AppUtils.regionInfo;
                    synchronized (regionInfo) {
                        readAssetsFile = regionInfo.code;
                    }
                    str = (readAssetsFile.isEmpty() ? false : AppUtils.deServerRegions.contains(readAssetsFile.toUpperCase())) ? "Localizable/servers/oversea/de/Localizable.url" : "Localizable/servers/oversea/Localizable.url";
                }
                try {
                    InputStream open = context.getAssets().open(str);
                    // The whole asset is read in a single read sized by available(), then decoded
                    // as UTF-8.
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    readAssetsFile = new String(bArr, "UTF-8");
                } catch (Exception e) {
                    ErrorReporter.report(e, "DynamicHostManager", "readAssetsFile error)");
                    readAssetsFile = null;
                }
                try {
                    // Entries have the form "key"="value"; with an integer key
                    for (String str2 : readAssetsFile.split("\";")) {
                        // Example: the chunk \n"12"="value has its first quote at 1 and the
                        // separator at 4, so the key is "12". After skipping the three separator
                        // characters the value is "value"; the closing quote was already consumed
                        // by the split.
                        if (str2.length() > 0) {
                            int indexOf = str2.indexOf("\"");
                            int i = str2.indexOf("\"=\"");
                            if (indexOf >= 0 && i >= 0) {
                                String substring = str2.substring(indexOf + 1, i);
                                i += 3;
                                String substring2 = str2.substring(i);
                                if (!TextUtils.isEmpty(substring) && !TextUtils.isEmpty(substring2)) {
                                    // Integer.parseInt throws on a non-numeric key, which leaves
                                    // the loop, so later entries are not loaded.
                                    hostMap.put(Integer.parseInt(substring), substring2);
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    ErrorReporter.report(e2, "DynamicHostManager", "preloadConfigData error)");
                }
            } catch (Exception e3) {
                ErrorReporter.report(e3, "DynamicHostManager", "preloadConfigData error)");
            }
        }
    }

    public static DynamicHostManager getInstance(Context context) {
        if (instance == null) {
            DynamicHostManager dynamicHostManager = new DynamicHostManager();
            if (!loaded) {
                synchronized (DynamicHostManager.class) {
                    hostMap.clear();
                    try {
                        preloadConfigData(context);
                        loaded = true;
                    } catch (Exception e) {
                        ErrorReporter.report(e, "DynamicHostManager", "Init error)");
                    }
                }
            }
            instance = dynamicHostManager;
        }
        return instance;
    }
}
