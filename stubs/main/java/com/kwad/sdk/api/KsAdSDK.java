// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    public static final int NO_AD = 40003;
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        SdkConfig started = config;
        if (started != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started.initCallback != null) {
                    started.initCallback.onSuccess();
                }
                if (started.startCallback != null) {
                    started.startCallback.onSuccess();
                }
            });
        }
    }

    public static String getAppId() {
        return config == null ? null : config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    static void answerNoAd(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }
}
