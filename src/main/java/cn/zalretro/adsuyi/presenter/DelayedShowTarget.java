/*
 * Receives splash ads for one container and shows the first one received, but not while the
 * position's delay is pending. requestAd resets the per-load state; with a positive delay it
 * starts DelayedShow and posts a ResumeRunnable on the handler after delay milliseconds. tryShow
 * runs on each received ad and shows only when delayFinished is true and the load has not stopped.
 * Tick and reward events are passed to the app's listener while the load is alive.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiSplashAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SkipAdLoader;
import cn.zalretro.adsuyi.internal.model.ToggleConfig;

/**
 * 开屏数据接收呈现器：收到的开屏广告在它的容器中展示。广告位配置了延时（delayTime）时，
 * 广告等到延时结束才展示，并在那时向下一个广告源再发一次请求作为备用（双展）。
 */
public class DelayedShowTarget
        extends SkipAdLoader<ToggleConfig, ADSuyiAdInfo, ADSuyiSplashAdListener, ADSuyiSplashAd>
        implements ADSuyiSplashAdListener {
    public long delay;
    public boolean delayFinished;
    /**
     * Set once the backup request went out.
     */
    public boolean loadStarted;
    /**
     * Index in posIdList of the position the backup request asks.
     */
    public int posIdIndex;
    /**
     * The first ad received, the one shown.
     */
    public ADSuyiAdInfo currentAdInfo;
    public boolean shown;

    public DelayedShowTarget(ADSuyiSplashAd ad, Handler handler) {
        super(ad, handler);
        // The ad's container also serves as the loader's skipController.
        skipController = ad.getContainer();
    }

    @Override
    public final AdRecord createResponse() {
        return new ToggleConfig();
    }

    @Override
    public void requestAd(ADSuyiPosId posId, int count) {
        // State from an earlier load is cleared before the new request, so a reused target can
        // show again.
        currentAdInfo = null;
        shown = false;
        loadStarted = false;
        delay = posId.getDelayTime();
        // A zero or negative delay means show as soon as an ad arrives; e.g. delayTime 0 sets
        // delayFinished to true and posts no timer.
        delayFinished = delay <= 0;
        super.requestAd(posId, count);
        if (!delayFinished) {
            // Starts at 1, the entry after index 0 in posIdList.
            posIdIndex = 1;
            new DelayedShow(this).show();
            handler.postDelayed(new ResumeRunnable(this), delay);
        }
    }

    public void setLoadStarted(boolean loadStarted) {
        this.loadStarted = loadStarted;
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        // Only the first ad is kept for showing; later ones still go to the parent loader.
        if (currentAdInfo == null) {
            currentAdInfo = adInfo;
        }
        super.onAdReceive(adInfo);
        tryShow();
    }

    /**
     * Shows the first ad once it is in and the delay is over, unless the load was released.
     */
    public void tryShow() {
        // These checks make showing happen once; an ad that arrives during the delay is held until
        // tryShow runs again, and one that isn't splash info is never shown here.
        if (shown || !delayFinished || isStopped() || !(currentAdInfo instanceof ADSuyiSplashAdInfo)) {
            return;
        }
        shown = true;
        ((ADSuyiSplashAdInfo) currentAdInfo).showSplash(ad.getContainer());
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Events that arrive after the load has stopped are dropped.
        if (!isStopped() && ad.getListener() != null) {
            ad.getListener().onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onReward(ADSuyiAdInfo adInfo) {
        if (!isStopped() && ad.getListener() != null) {
            ad.getListener().onReward(adInfo);
        }
    }
}
