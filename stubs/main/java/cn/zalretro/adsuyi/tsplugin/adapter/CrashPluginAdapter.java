// Stand-in for the ad SDK's crash plugin (tsplugin), which is not in the tree: the SDK's CrashHandler
// hands it crashes in debug mode; this one writes them to the log.
package cn.zalretro.adsuyi.tsplugin.adapter;

import android.util.Log;

public class CrashPluginAdapter {
    private static final CrashPluginAdapter INSTANCE = new CrashPluginAdapter();

    public static CrashPluginAdapter getInstance() {
        return INSTANCE;
    }

    public void insert(Throwable throwable, long startTime, String sdkVersion) {
        Log.e("ADSuyiCrash", "sdk " + sdkVersion + ", handler since " + startTime, throwable);
    }
}
