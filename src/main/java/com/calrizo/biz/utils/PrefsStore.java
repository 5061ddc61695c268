package com.calrizo.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by name, each file prefixed "com.calrizo." so the SDK's keys stay apart from
 * the app's. Without an application context nothing is read or written.
 */
public class PrefsStore {
    /**
     * volatile lets double-checked locking publish a fully built instance.
     */
    private static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(String name) {
        Context context = AppContextHolder.getInstance().getApplication();
        // Looked up on every call, so the store works once AppContextHolder has an application,
        // even if this instance was created earlier.
        return context == null ? null : context.getSharedPreferences("com.calrizo." + name, Context.MODE_PRIVATE);
    }

    public String getString(String name, String key) {
        SharedPreferences prefs = prefs(name);
        // Gives "" both for a missing key and for no application; callers cannot tell these apart.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public void putString(String name, String key, String value) {
        SharedPreferences prefs = prefs(name);
        if (prefs != null) {
            // apply writes to disk asynchronously; a read straight after still sees the new value.
            prefs.edit().putString(key, value).apply();
        }
    }
}
