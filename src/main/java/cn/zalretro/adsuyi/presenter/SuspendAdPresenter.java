/*
 * Loads a suspend ad and refreshes it on a countdown that runs only while the ad is exposed and
 * not paused. requestAd sets the interval, startRefreshTimer runs a RefreshTimer2 over
 * remainingMillis, and that timer's finish calls refreshAd. A pause or click stops the timer and
 * starts an expose checker; each received ad resets the countdown and is shown in the ad's
 * container.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.CountDownTimer;
import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiSuspendAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiSuspendAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

/**
 * 悬浮广告的加载与自动刷新
 */
public class SuspendAdPresenter extends SingleAdLoader<AdRecord, ADSuyiAdInfo, ADSuyiSuspendAdListener, ADSuyiSuspendAd> implements ADSuyiSuspendAdListener {
    public SuspendAdPresenter(ADSuyiSuspendAd ad, Handler handler) {
        super(ad, handler);
    }
    //刷新间隔
    public long refreshInterval = 0;
    //计时器频次
    public final short tickMillis = 1000;
    //刷新计时器
    public CountDownTimer refreshTimer;
    //剩余时长
    public long remainingMillis = 0;
    //暂停
    public boolean paused = false;
    //曝光检测器
    public ADSuyiExposeChecker exposeChecker;
    //曝光检测结果
    public boolean exposed = true;
    //等待刷新
    public boolean refreshPending;

    @Override
    public final boolean isFirstRequest() {
        return ad != null ? ((ADSuyiSuspendAd)ad).firstRequest() : true;
    }

    @Override
    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final void reportClose() {
        AdReporter.report("close", reportScene(), 1, jumpManager, currentPosId, elapsedTime());
    }

    /**
     * 暂停广告
     */
    public void onPaused() {
        ADSuyiLogUtil.d("SuspendAd onPaused");
        // refreshPending is cleared here because startRefreshTimer refuses to start while it is
        // set; exposed stays false until the new checker calls back.
        exposed = false;
        paused = true;
        refreshPending = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
        if (ad != null && ((ADSuyiSuspendAd)ad).getContainer() != null) {
            ADSuyiLogUtil.d("SuspendAd start expose checker");
            exposeChecker = new ADSuyiExposeChecker(true, true, new ExposeCheckListener(this));
            exposeChecker.setShowLog(false);
            exposeChecker.startExposeCheck(((ADSuyiSuspendAd) ad).getContainer());
            ((ADSuyiSuspendAd) ad).getContainer().setMinimumHeight(50);
        }
    }

    /**
     * 恢复广告播放的回调函数
     */
    public void onResumed() {
        ADSuyiLogUtil.d("SuspendAd onResumed");
        paused = false;
        startRefreshTimer();
    }

    public final void startRefreshTimer() {
        // All four guards must pass: a positive interval, not paused, exposed, and no timer
        // already pending; so onResumed alone, while exposed is still false, starts nothing.
        if (refreshInterval <= 0 || paused || !exposed || refreshPending) return;
        refreshPending = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // The countdown starts from remainingMillis, not the full interval, so after a pause with
        // 12000 ms left in a 30000 ms interval it runs about 12000 ms more.
        refreshTimer = new RefreshTimer2(this, remainingMillis, tickMillis);
        refreshTimer.start();
    }

    @Override
    public void requestAd(ADSuyiPosId posId, int loadCount) {
        super.requestAd(posId, loadCount);
        if (ad != null && ((ADSuyiSuspendAd)ad).getAutoRefreshInterval() > 0) {
            // Multiplying by 1000L keeps the product a long: an interval of 30 gives 30000 ms for
            // both fields; zero or less leaves them unchanged.
            remainingMillis = refreshInterval = ((ADSuyiSuspendAd)ad).getAutoRefreshInterval() * 1000L;
        }
    }

    @Override
    public final void refresh() {
        if (ad == null) return;
        // On a first request the container is emptied (unless the ad is released) and the
        // presenter released, and no timer is started.
        if (((ADSuyiSuspendAd)ad).firstRequest()) {//首次请求：清空容器并释放
            if (!ADSuyiAdUtil.isReleased(ad) && ((ADSuyiSuspendAd)ad).getContainer() != null) {
                ((ADSuyiSuspendAd)ad).getContainer().removeAllViews();
            }
            release();
            return;
        }
        // Otherwise the pending flag is cleared and the countdown reset to the full interval, so
        // startRefreshTimer can start a fresh timer.
        refreshPending = false;
        remainingMillis = refreshInterval;
        startRefreshTimer();
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        super.onAdClick(adInfo);
        ADSuyiLogUtil.d("SuspendAd onAdClick");
        // Handled like a pause, so the timer restarts only after onResumed and a new exposure.
        onPaused();
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        super.onAdExpose(adInfo);
        startRefreshTimer();
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        refreshPending = false;
        remainingMillis = refreshInterval;
        Integer identify = adInfo.hashCode();
        // Records are keyed by the info's hashCode; when the same key arrives again, all records
        // are replaced by one new record and listenerPending is cleared before the superclass
        // handles the info.
        boolean existedRecord = adRecords != null && adRecords.containsKey(identify);
        if (existedRecord) {
            adRecords.clear();
            adRecords.put(adInfo.hashCode(), new AdRecord());
            listenerPending = false;
        }
        super.onAdReceive(adInfo);
        if (adInfo instanceof ADSuyiSuspendAdInfo) ((ADSuyiSuspendAdInfo) adInfo).showSuspend(((ADSuyiSuspendAd)ad).getContainer());
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        super.onAdFailed(error);
    }

    @Override
    public void release() {
        if (ad != null) {
            if (((ADSuyiSuspendAd) ad).getContainer() != null) {
                // The container is detached from its parent and emptied before the timer and
                // checker are stopped and the superclass releases the rest.
                ADSuyiViewUtil.removeSelfFromParent(((ADSuyiSuspendAd) ad).getContainer());
                ((ADSuyiSuspendAd) ad).getContainer().removeAllViews();
            }
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
        super.release();
    }

    @Override
    public final AdRecord createRecord() {
        return new AdRecord();
    }
}
