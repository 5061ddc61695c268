package com.calrizo.core.presenter;

import android.os.Handler;

import com.calrizo.ad.listener.AdEventListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.cache.CacheEntry;
import com.calrizo.core.cache.PosConfig;

/**
 * A handler for ads that arrive as a list; requestCount is the number of ads asked for and extra
 * the trace id of the request, both taken from the ad by updateState.
 */
public abstract class NativeAdReceiveHandler<K extends CacheEntry, T, R extends AdEventListener<T>, E extends AbstractAd<R>>
        extends AdBaseHandler<K, T, R, E> {
    protected int requestCount;
    protected String extra;
    protected boolean loading;
    protected boolean exposed;
    protected boolean clicked;

    public NativeAdReceiveHandler(E ad, Handler handler) {
        super(ad, handler);
    }

    public abstract void requestAd();

    public abstract boolean isAutoRefresh();

    public abstract boolean isCacheOnly();

    /**
     * Without an ad, the count and trace id keep their previous values.
     */
    public void updateState() {
        if (ad != null) {
            requestCount = ad.getAdCount();
            extra = ad.getTraceId();
        }
    }

    public void clearCache() {
        // A handler with no cache does nothing.
        if (getCache() != null) {
            getCache().clear();
        }
    }

    /**
     * Drops a delivered ad's entry when it is replaced (reason: why); the list handlers also
     * reset their own flags.
     */
    public void resetState(CacheEntry cacheEntry, int reason) {
        if (cacheEntry != null && getCache() != null) {
            // This removes by value and takes only one mapping; any other key holding the same
            // entry keeps it.
            getCache().values().remove(cacheEntry);
        }
    }

    /**
     * A list request goes through requestAd, which logs it.
     */
    @Override
    public void startLoop(PosConfig posConfig, int count) {
        // The position config and the count are not used here.
        requestAd();
    }
}
