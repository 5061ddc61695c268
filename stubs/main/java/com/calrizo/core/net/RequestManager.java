package com.calrizo.core.net;

import android.os.Handler;
import android.os.Looper;

import com.calrizo.http.listener.SimpleHttpListener;

import java.util.Map;

/**
 * Stand-in for the calrizo SDK's request channel to its ad network's server, which is not rebuilt.
 * Nothing is sent: every request is answered, on the main thread, with the SDK's own "no ad data"
 * failure (-2110), so each caller takes its no-ad path.
 */
public class RequestManager {
    public static final int NO_AD_CODE = -2110;
    public static final String NO_AD_MESSAGE = "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a";

    private static volatile RequestManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public void requestConfig(String url, Map<String, Object> params, Map<String, String> headers, SimpleHttpListener listener) {
        answerNoAd(listener);
    }

    public void requestInit(String url, Map<String, Object> params, SimpleHttpListener listener) {
        answerNoAd(listener);
    }

    public void requestAd(String url, Map<String, Object> params, SimpleHttpListener listener) {
        answerNoAd(listener);
    }

    private void answerNoAd(final SimpleHttpListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }
}
