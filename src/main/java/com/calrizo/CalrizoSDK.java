package com.calrizo;

import android.content.Context;

import com.calrizo.biz.utils.AppContextHolder;
import com.calrizo.config.CalrizoAdConfig;
import com.calrizo.image.loader.ImageLoader;

/**
 * The SDK's shared state: the application context (taken from the first ad created), the app id
 * of the configuration and the image loader its views use.
 */
public class CalrizoSDK {
    /**
     * volatile, so the double-checked init in getInstance gives other threads a fully built
     * instance, never a half-built one.
     */
    private static volatile CalrizoSDK instance;
    private final ImageLoader imageLoader = new ImageLoader();

    /**
     * The lock is taken only while no instance exists. The second check keeps two racing threads
     * from each creating one.
     */
    public static CalrizoSDK getInstance() {
        if (instance == null) {
            synchronized (CalrizoSDK.class) {
                if (instance == null) {
                    instance = new CalrizoSDK();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getApplication();
    }

    public String getAppId() {
        return CalrizoAdConfig.getInstance().getAppId();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * The SDK runs inside a native Android app here, never under Flutter's platform views.
     */
    public boolean isFlutter() {
        return false;
    }
}
