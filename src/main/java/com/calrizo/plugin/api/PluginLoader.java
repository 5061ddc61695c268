package com.calrizo.plugin.api;

import android.content.Context;

/**
 * The result comes through a callback, not a return value.
 */
public interface PluginLoader {

    /**
     * Loads the plugin APK at the given path; the class loader arrives in onClassLoaded.
     */
    void load(Context context, String apkPath);
}
