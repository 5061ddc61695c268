/*
 * Turns an ad load callback into the shared success path. Callbacks that arrive after release or
 * finish are ignored, and a null result is reported as a failure. Otherwise the handler stops the
 * timeout, caches the info, logs success and notifies the ad's listener. Subclasses add work
 * through onPreReceive, which runs after caching and before the success log.
 */
package com.calrizo.ad.presenter;

import android.os.Handler;

import com.calrizo.ad.base.BaseAdInfoFunction;
import com.calrizo.ad.listener.AdInfoListener;
import com.calrizo.biz.utils.AdCheckUtils;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.request.EventLogger;

public abstract class AdReceiveHandler<K extends AdStateFlags, T extends BaseAdInfoFunction, R extends AdInfoListener<T>, E extends AbstractAd<R>> extends AdBaseHandler<K, T, R, E> implements AdInfoListener<T> {

    public AdReceiveHandler(E ad, Handler mHandler) {
        super(ad, mHandler);
    }

    // Hook called after the ad info is stored and before the success event is logged
    public void onPreReceive() {

    }

    @Override
    public void onAdReceive(final T adInfoFunction) {
        // Callbacks that arrive after release or finish are dropped without logging, caching or
        // notifying.
        if (isReleased() || isFinished()) {
            return;
        }
        // A null result goes to onAdFailed with code -2110 and a fixed message, and returns before
        // stopTimeout, so the timeout is left running.
        if (adInfoFunction == null) {
            onAdFailed(-2110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        stopTimeout();
        if (getCache() != null) {
            getCache().put(adInfoFunction, newCacheEntry());
        }
        onPreReceive();
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "success", 1, getExtra());
        onLoadSuccess();
        if (adInfoFunction instanceof AdInfo) {
            ((AdInfo) adInfoFunction).markReceived();
        }
        // The ad's own listener hears about the result only when AdCheckUtils accepts the ad, but
        // the caching and logging above happen either way.
        if (AdCheckUtils.isAvailable(getAd())) {
            getAd().getListener().onAdReceive(adInfoFunction);
        }
    }
}
