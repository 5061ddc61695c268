/*
 * Adds skip handling on top of receive handling. A skip callback looks up the cached SkipAdInfo
 * for the given ad info and asks the subclass's canSkip about it. When canSkip returns false, the
 * entry is marked closed, a close event is logged and the skip is forwarded to the ad's listener.
 * The closed flag on the cached entry stops repeat skips for the same info from being reported
 * twice.
 */
package com.calrizo.ad.presenter;

import android.os.Handler;

import com.calrizo.ad.base.BaseAdInfoFunction;
import com.calrizo.ad.listener.AdInfoSkipListener;
import com.calrizo.biz.utils.AdCheckUtils;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.ad.cache.SkipAdInfo;
import com.calrizo.request.EventLogger;

public abstract class AdSkipHandler<K extends SkipAdInfo, T extends BaseAdInfoFunction, R extends AdInfoSkipListener<T>, E extends AbstractAd<R>> extends AdReceiveHandler<K, T, R, E> implements AdInfoSkipListener<T> {



    public AdSkipHandler(E ad, Handler mHandler) {
        super(ad, mHandler);
    }

    public abstract boolean canSkip(SkipAdInfo skipAdInfo);

    @Override
    public void onAdSkip(T t) {
        if (t == null || getCache() == null) {
            return;
        }
        // The cache value is cast to SkipAdInfo, so every entry in this handler's cache must be of
        // that type.
        SkipAdInfo skipAdInfo = (SkipAdInfo) getCache().get(t);
        if (skipAdInfo == null) {
            return;
        }
        if (skipAdInfo.isClosed()) {
            return;
        }
        if (!canSkip(skipAdInfo)) {
            skipAdInfo.setClosed(true);
            EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
            if (AdCheckUtils.isAvailable(getAd()) && getAd().getListener() != null) {
                getAd().getListener().onAdSkip(t);
            }
        }
    }
}
