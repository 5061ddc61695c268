/*
 * Keeps a banner ad's container filled and, when the position config turns it on, reloads the
 * banner on a countdown. applyPosId sets the interval in milliseconds. Each exposure can start a
 * RefreshTimer, which copies the time left into remainingTime every second and asks the ad to
 * refresh when it ends. pause and resume stop the countdown and later continue it from the saved
 * time. Each newly received ad resets the countdown to the full interval and, unless the ad only
 * loads, is shown in its container.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.CountDownTimer;
import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBannerAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

/**
 * 横幅数据接收呈现器
 */
public class BannerPresenter
        extends SingleAdLoader<AdRecord, ADSuyiAdInfo, ADSuyiBannerAdListener, ADSuyiBannerAd>
        implements ADSuyiBannerAdListener {
    /**
     * 强制刷新间隔（毫秒），不大于0时不定时刷新
     */
    public long compelRefreshInterval = 0;
    /**
     * 定时刷新计时器
     */
    public CountDownTimer refreshTimer;
    /**
     * 计时器刷新时间间隔
     */
    public final short tickInterval = 1000;
    /**
     * 计时器还剩下的时长
     */
    public long remainingTime = 0;
    /**
     * 是有在刷新中
     */
    public boolean refreshing;
    /**
     * 暂停
     */
    public boolean paused = false;

    public BannerPresenter(ADSuyiBannerAd ad, Handler handler) {
        super(ad, handler);
    }

    /**
     * 暂停横幅广告
     */
    public void pause() {
        ADSuyiLogUtil.d("BannerAd onPaused");
        // Only the timer is dropped here; remainingTime keeps the last value written by onTick, so
        // resume continues the countdown instead of starting over. Setting paused blocks
        // startRefreshTimer until resume clears it.
        paused = true;
        refreshing = false;
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * 恢复横幅广告
     */
    public void resume() {
        // This clears any old countdown and sets refreshing to false; if refreshing were still
        // true, startRefreshTimer would return without starting a timer.
        cancelRefresh();
        ADSuyiLogUtil.d("BannerAd onResumed");
        paused = false;
        startRefreshTimer();
    }

    /**
     * Stops a countdown that is running; the time left is kept for the next start.
     */
    public final void cancelRefresh() {
        // Unlike pause, this leaves paused untouched, so startRefreshTimer can run again straight
        // after.
        refreshing = false;
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public final void startRefreshTimer() {
        // Nothing happens when timed refresh is off (interval 0 or less), while paused, or while a
        // countdown is already under way, so repeated exposures do not restart it.
        if (compelRefreshInterval > 0 && !paused && !refreshing) {
            refreshing = true;
            if (null != refreshTimer) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            // The countdown runs for remainingTime, not the full interval. For example, a 30000 ms
            // interval paused with 12000 ms left resumes as a 12000 ms countdown that ticks every
            // 1000 ms.
            refreshTimer = new RefreshTimer(this, remainingTime, tickInterval);
            refreshTimer.start();
        }
    }

    @Override
    public final AdRecord createResponse() {
        return new AdRecord();
    }

    @Override
    public final boolean isFirstRequest() {
        // When there is no ad, the request counts as a first request.
        return ad != null ? ((ADSuyiBannerAd) ad).firstRequest() : true;
    }

    @Override
    public final void refresh() {
        if (ad != null) {
            // While the ad is still on its first request, the container is emptied and the
            // presenter is released instead of scheduling another refresh.
            if (((ADSuyiBannerAd) ad).firstRequest()) {
                if (!ADSuyiAdUtil.isReleased(ad) && ((ADSuyiBannerAd) ad).getContainer() != null) {
                    ((ADSuyiBannerAd) ad).getContainer().removeAllViews();
                }
                release();
            } else {
                // refreshing must be cleared first or startRefreshTimer would skip; remainingTime
                // is reset so the next countdown is a full one.
                refreshing = false;
                remainingTime = compelRefreshInterval;
                startRefreshTimer();
            }
        }
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        super.onAdExpose(adInfo);
        // Exposure is what starts the refresh countdown.
        startRefreshTimer();
    }

    @Override
    public void onAdFailed(ADSuyiError adError) {
        super.onAdFailed(adError);
    }

    @Override
    public void applyPosId(ADSuyiPosId posId, int position) {
        super.applyPosId(posId, position);
        if (null == posId) {
            return;
        }
        // Only a value of 1 turns on timed refresh; any other value leaves the interval as it was
        // (0 on a new presenter).
        if (1 == posId.getCompelRefresh()) {
            // The configured time is in seconds, so 30 gives 30000 ms, and the first countdown
            // uses the full interval.
            compelRefreshInterval = posId.getCompelRefreshTime() * 1000;
            remainingTime = compelRefreshInterval;
        }
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        // A new ad restarts timing from the full interval, and clearing refreshing lets the next
        // exposure start a fresh countdown.
        refreshing = false;
        remainingTime = compelRefreshInterval;
        // Records are keyed by the info's hashCode, so adInfo must not be null.
        Integer hashCode = adInfo.hashCode();
        // If this ad is already recorded, every other record is dropped, so only this ad stays
        // tracked, with a fresh record.
        if (adRecords != null && adRecords.containsKey(hashCode)) {
            adRecords.clear();
            adRecords.put(adInfo.hashCode(), new AdRecord());
            listenerPending = false;
        }
        boolean isSuyiMadRecord = adInfo instanceof ADSuyiBannerAdInfo;
        if (isSuyiMadRecord) {
            ((ADSuyiBannerAd) ad).setAdBannerInfo((ADSuyiBannerAdInfo) adInfo);
        }
        // The banner info is stored on the ad before the base handling runs, and the banner is
        // shown only after it.
        super.onAdReceive(adInfo);
        // With isOnlyLoad set, showing is left to the caller.
        if (!((ADSuyiBannerAd) ad).isOnlyLoad() && isSuyiMadRecord) {
            ((ADSuyiBannerAdInfo) adInfo).showBanner(((ADSuyiBannerAd) ad).getContainer());
        }
    }

    @Override
    public void release() {
        ADSuyiBannerAd ad = (ADSuyiBannerAd) this.ad;
        if (ad != null && ad.getContainer() != null) {
            ADSuyiViewUtil.removeSelfFromParent(ad.getContainer());
            ad.getContainer().removeAllViews();
        }
        // Cancelling the timer here keeps a pending countdown from asking a released ad to
        // refresh.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.release();
    }

    @Override
    public final void reportClose() {
        AdReporter.report("close", reportScene(), 1, jumpManager, currentPosId, elapsedTime());
    }
}
