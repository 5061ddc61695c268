package com.calrizo.ad.presenter;

import android.os.Handler;

import com.calrizo.ad.listener.AdEventListener;
import com.calrizo.biz.utils.AdCheckUtils;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.cache.PosConfig;
import com.calrizo.request.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of one ad's requests between the ad and its listener: a request runs until its result
 * or the timeout, after which it is finished; each delivered ad keeps an entry (K) in the cache.
 * Failures, exposures, clicks and closes are logged and passed on while the ad may call back.
 */
public abstract class AdBaseHandler<K, T, R extends AdEventListener<T>, E extends AbstractAd<R>> {
    /**
     * Failure code reported when timeoutTask fires before any result.
     */
    public static final int TIMEOUT_CODE = -2005;
    /**
     * Used when onRequestStart gets a timeout of zero or less.
     */
    public static final long DEFAULT_TIMEOUT = 5000L;

    protected E ad;
    protected final Handler handler;
    /**
     * Set to null by release. After that getCache returns null.
     */
    private Map<T, K> cache = new HashMap<>();
    private boolean cacheEnabled;
    private boolean loading;
    private boolean finished;
    private boolean released;
    private boolean received;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Goes through onAdFailed, so a timeout after the result or after release reports
            // nothing. finishLoading still runs.
            onAdFailed(TIMEOUT_CODE, "\u5e7f\u544a\u8bf7\u6c42\u8d85\u65f6");
            // The ad may ask again; a late answer for this request is dropped as finished.
            if (ad != null) {
                ad.finishLoading();
            }
        }
    };

    public AdBaseHandler(E ad, Handler handler) {
        this.ad = ad;
        this.handler = handler;
    }

    public abstract K newCacheEntry();

    public E getAd() {
        return ad;
    }

    public Map<T, K> getCache() {
        return cache;
    }

    public String getPosId() {
        return ad == null ? "" : ad.getPosId();
    }

    public String getAdTypeName() {
        return ad == null ? "" : ad.getAdType();
    }

    /**
     * The trace id of the current request, which every logged event carries.
     */
    public String getExtra() {
        return ad == null ? "" : ad.getTraceId();
    }

    /**
     * The first request of a position; auto-refreshing ads ask again through their view.
     */
    public void startLoop(PosConfig posConfig, int count) {
        if (ad != null) {
            ad.requestAd(false);
        }
    }

    /**
     * A refresh after an ad was delivered runs in cache mode: the shown ad stays while it loads.
     */
    public void onRequestStart(boolean autoRefresh, long timeout) {
        loading = true;
        finished = false;
        // Cache mode turns on only for an auto refresh once some ad was delivered. This method
        // never turns it off.
        if (autoRefresh && received) {
            cacheEnabled = true;
        }
        // Drops a timeout still pending from an earlier request, so only one is ever queued.
        stopTimeout();
        // Without a handler a request has no timeout at all.
        if (handler != null) {
            handler.postDelayed(timeoutTask, timeout > 0 ? timeout : DEFAULT_TIMEOUT);
        }
    }

    public void stopTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Does not cancel the timeout. A late timeoutTask finds finished set, so its failure is
     * dropped.
     */
    public void onLoadSuccess() {
        loading = false;
        finished = true;
        received = true;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Ends the running request with a failure; a failure after the result or after release is
     * dropped.
     */
    public void onAdFailed(int code, String msg) {
        if (released || finished) {
            return;
        }
        stopTimeout();
        loading = false;
        finished = true;
        reportFailed(code, msg);
    }

    /**
     * Tells the listener of a failure without touching the request state.
     */
    public void reportFailed(int code, String msg) {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "fail", 1, getExtra(), code, msg);
        // Logged even when the ad can no longer call back.
        if (AdCheckUtils.isAvailable(ad)) {
            ad.getListener().onAdFailed(code, msg);
        }
    }

    public void onAdExpose(T adInfo) {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "expose", 1, getExtra());
        if (AdCheckUtils.isAvailable(ad)) {
            ad.getListener().onAdExpose(adInfo);
        }
    }

    public void onAdClick(T adInfo) {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "click", 1, getExtra());
        if (AdCheckUtils.isAvailable(ad)) {
            ad.getListener().onAdClick(adInfo);
        }
    }

    public void onAdClose(T adInfo) {
        onAdClose();
        if (AdCheckUtils.isAvailable(ad)) {
            ad.getListener().onAdClose(adInfo);
        }
    }

    /**
     * Hook for a handler's own close bookkeeping, run before the listener hears of the close.
     */
    public void onAdClose() {
    }

    /**
     * After release, failures are dropped, but expose, click and close events still log.
     */
    public void release() {
        released = true;
        stopTimeout();
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }
}
