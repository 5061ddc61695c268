package com.calrizo.core.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.manager.LandingPageJumper;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.response.AdResponseListener;
import com.calrizo.biz.utils.AppContextHolder;
import com.calrizo.biz.utils.UniqueIdUtil;
import com.calrizo.request.AdRequester;

import java.util.Map;

/**
 * One ad position of the host: it requests ads for the position, turns the network's answer into
 * its ad objects (initAdInfo) and passes the events through its handler to the listener L.
 */
public abstract class AbstractAd<L> {
    protected final Context context;
    protected AdBaseHandler adHandler;
    /**
     * Bound to the main looper and given to the response listener. release removes whatever is
     * still queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private L listener;
    private String posId = "";
    private int adCount = 1;
    private String traceId = "";
    private long timeout;
    private boolean loading;
    private boolean released;

    public AbstractAd(Context context) {
        this.context = context;
        AppContextHolder.getInstance().attach(context);
    }

    public abstract String getAdType();

    public abstract int getRenderType();

    public abstract AdBaseHandler createHandler();

    /**
     * Builds the ad objects from the network's answer and hands them to the handler.
     */
    public abstract void initAdInfo(AdCacheGroup adCache);

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * How long a request may take before it fails with a timeout; 0 keeps the handler's default.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void loadAd(String posId) {
        loadAd(posId, 1);
    }

    public void loadAd(String posId, int count) {
        // A released ad never loads again.
        if (released) {
            return;
        }
        // A null position becomes empty, and a count below 1 becomes 1.
        this.posId = posId == null ? "" : posId;
        this.adCount = Math.max(1, count);
        // The handler is created once, on the first load, and reused by later loads.
        if (adHandler == null) {
            adHandler = createHandler();
        }
        startLoopLoadAd();
    }

    public void startLoopLoadAd() {
        if (adHandler != null) {
            adHandler.startLoop(null, adCount);
        }
    }

    /**
     * Sends one request for the position; a request while one is loading is dropped. Its answer
     * arrives on the main thread as ad objects (initAdInfo) or as a failure.
     */
    public void requestAd(boolean autoRefresh) {
        // Without a handler, meaning loadAd has not run yet, nothing is sent.
        if (released || loading || adHandler == null) {
            return;
        }
        loading = true;
        // Each request gets a fresh trace id that its request and answer carry.
        traceId = UniqueIdUtil.generate();
        adHandler.onRequestStart(autoRefresh, timeout);
        AdRequester.requestAd(posId, posId, traceId, new AdResponseListener(posId, posId, traceId, mainHandler) {
            @Override
            public void onCombineLoaded(AdCacheGroup group) {
                // Loading is cleared before initAdInfo, so a request made from within it is not
                // dropped.
                finishLoading();
                // An answer that arrives after release is discarded.
                if (!released) {
                    initAdInfo(group);
                }
            }

            @Override
            public void onLoadError(int code, String message) {
                // The failure is reported while loading is still set, so a requestAd made from
                // within onAdFailed is dropped.
                onAdFailed(code, message);
                finishLoading();
            }
        }, true);
    }

    public void finishLoading() {
        loading = false;
    }

    public void onAdFailed(int code, String msg) {
        if (adHandler != null) {
            adHandler.onAdFailed(code, msg);
        }
    }

    /**
     * A click opens the ad's landing (deep link, WeChat or detail page) and is then reported.
     */
    public void onAdClick(View view, AdInfo adInfo, int actionType) {
        AdData adData = adInfo == null ? null : adInfo.getAdData();
        // Without ad data or a view, only the click is reported. actionType is not used here.
        if (adData != null && view != null) {
            LandingPageJumper.getInstance().jumpWithConfirm(context, adData, adData.getLandingPageUrl(), view);
        }
        if (adHandler != null) {
            adHandler.onAdClick(adInfo);
        }
    }

    /**
     * A click the compliance plugin reports with its interaction data.
     */
    public void onAdClick(View view, AdInfo adInfo, int actionType, Map<Object, Object> data) {
        // The interaction data is not used here.
        onAdClick(view, adInfo, actionType);
    }

    public void onAdClose(AdInfo adInfo) {
        if (adHandler != null) {
            adHandler.onAdClose(adInfo);
        }
    }

    /**
     * Closing ends the ad for good, as release does.
     */
    public void close() {
        release();
    }

    public void release() {
        // This is set first so any answer still in flight is ignored.
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (adHandler != null) {
            adHandler.release();
        }
        // The listener is dropped so the host's object is not held after release.
        listener = null;
    }
}
