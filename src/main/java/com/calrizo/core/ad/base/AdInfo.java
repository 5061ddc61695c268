package com.calrizo.core.ad.base;

import android.view.View;

import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.AppInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.SkipAdInfo;
import com.calrizo.ad.manager.ServerTimeManager;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.request.EventLogger;

/**
 * One delivered ad as its holder sees it: the primary ad of the network's answer (adInfo), its
 * handler, and whether it was shown (used), clicked or closed (getAdStatus).
 */
public abstract class AdInfo implements BaseAzAdInfoFunction {
    protected AdBaseHandler handler;
    protected AdData adInfo;
    private final SkipAdInfo adStatus = new SkipAdInfo();
    private boolean used;
    private boolean shown;
    private boolean interacted;
    private boolean released;

    public AdInfo(AdBaseHandler handler) {
        this.handler = handler;
    }

    public abstract String getAdType();

    public void setCacheGroup(AdCacheGroup cacheGroup) {
        // Only the primary ad is kept, and a null group clears it.
        this.adInfo = cacheGroup == null ? null : cacheGroup.getPrimaryAd();
        if (cacheGroup != null && cacheGroup.hasBlIds()) {
            logUnsupportedBidding();
        }
    }

    public AdData getAdData() {
        return adInfo;
    }

    /**
     * The app behind a download ad; null for other ads.
     */
    public AppInfo getAppInfo() {
        // Each call builds a new AppInfo.
        return adInfo != null && adInfo.hasAppInfo() ? new AppInfo(adInfo) : null;
    }

    public View getAdView() {
        return null;
    }

    public SkipAdInfo getAdStatus() {
        return adStatus;
    }

    public String getBidId() {
        return adInfo == null ? "" : adInfo.getAdId();
    }

    public String getAdKey() {
        return adInfo == null ? "" : adInfo.getAdKey();
    }

    public void setInteracted(boolean interacted) {
        this.interacted = interacted;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Starts the ad's life: without its own expiry it may be shown for its cache time from now.
     */
    public void markReceived() {
        // An expiry already set is kept. Cache time is in seconds, so with the server clock at
        // 1,000,000 ms and a cache time of 30, the expiry becomes 1,030,000.
        if (adInfo != null && adInfo.getExpireTime() <= 0) {
            adInfo.setExpireTime(ServerTimeManager.getInstance().getCurrentTime() + adInfo.getCacheTime() * 1000L);
        }
    }

    /**
     * The first show marks the ad used and reports its exposure.
     */
    public void markShown(boolean shown) {
        // Later calls, or false, change nothing, so the exposure is reported only once.
        if (shown && !this.shown) {
            this.shown = true;
            used = true;
            if (handler != null) {
                handler.onAdExpose(this);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        if (released || adInfo == null) {
            return false;
        }
        long expire = adInfo.getExpireTime();
        // An expiry of 0 or less means the ad stays available until it is released. Times are on
        // the server clock.
        return expire <= 0 || ServerTimeManager.getInstance().getCurrentTime() < expire;
    }

    public void postError(int code, String msg) {
        if (handler != null) {
            handler.reportFailed(code, msg);
        }
    }

    /**
     * Hook for ad forms that cannot take part in BL bidding when the answer carries BL materials.
     */
    public void logUnsupportedBidding() {
    }

    @Override
    public int getBidPrice() {
        return adInfo == null ? 0 : (int) adInfo.getPrice();
    }

    @Override
    public void sendWin() {
        // A win carries loss reason 0 and reports this ad's own price.
        EventLogger.logBidResult("win", 1, adInfo == null ? "" : adInfo.getAdTraceId(), 0, getBidPrice(), adInfo != null && adInfo.isCached());
    }

    @Override
    public void sendLossNotice(int winPrice, int lossReason) {
        // A loss reports the winning price and the reason.
        EventLogger.logBidResult("loss", 1, adInfo == null ? "" : adInfo.getAdTraceId(), lossReason, winPrice, adInfo != null && adInfo.isCached());
    }

    /**
     * The AZ operations run in the compliance plugin; without it loaded they do nothing.
     */
    @Override
    public void pOpt() {
    }

    @Override
    public void iDOpt() {
    }

    @Override
    public void dOpt() {
    }

    @Override
    public int getDOptP() {
        return 0;
    }

    @Override
    public void release() {
        // With the handler dropped, later exposures and errors report nothing, and isAvailable
        // turns false.
        released = true;
        handler = null;
    }
}
