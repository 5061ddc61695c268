/*
 * Keeps one process-wide holder, created lazily with double-checked locking, and stores the
 * Application taken from the first usable context. Readers such as AppUtils and PrefsStore get
 * null until attach() has succeeded.
 */
package com.calrizo.biz.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, taken from the first context the SDK is given (an ad's constructor).
 */
public class AppContextHolder {
    /**
     * volatile so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile AppContextHolder instance;
    private Application application;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    public void attach(Context context) {
        // The first successful attach wins and later calls are ignored. A null context, or one
        // whose application context is not an Application, leaves the field unset.
        if (application == null && context != null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
    }

    public Application getApplication() {
        return application;
    }
}
