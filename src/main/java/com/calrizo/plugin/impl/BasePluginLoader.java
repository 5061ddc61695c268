package com.calrizo.plugin.impl;

import android.content.Context;

import com.calrizo.plugin.api.PluginLoader;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Opens a plugin APK with a DexClassLoader over the SDK's own class loader and hands it on; a
 * missing file or a failure hands on null.
 */
public abstract class BasePluginLoader implements PluginLoader {

    /**
     * Called once per load with the loader, or null when the file is missing or loading failed.
     */
    public abstract void onClassLoaded(ClassLoader loader);

    @Override
    public void load(Context context, String apkPath) {
        ClassLoader loader = null;
        try {
            // A null path or context throws inside the try and ends as a null loader.
            File apk = new File(apkPath);
            if (apk.isFile()) {
                // getDir creates the app-private directory if it does not exist.
                File optimized = context.getDir("calrizo_plugin", Context.MODE_PRIVATE);
                // The SDK's loader is the parent, so it resolves classes before the plugin does; a
                // null library path loads no native libraries.
                loader = new DexClassLoader(apk.getAbsolutePath(), optimized.getAbsolutePath(), null,
                        BasePluginLoader.class.getClassLoader());
            }
        } catch (Exception e) {
            loader = null;
        }
        onClassLoaded(loader);
    }
}
