/*
 * Receives reward video events from platform adapters and finds the ad's record for each one. Each
 * of four events goes to the app's listener at most once per ad, with one of the record's boolean
 * flags serving as the already-sent mark. An event for an ad with no record is dropped. An event
 * that arrives while the ad is released or has no listener still sets its flag, so it is not sent
 * later either.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.model.ExtendedToggleConfig;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 激励视频广告数据接收呈现器
 */
public class RewardVodPresenter
        extends SingleAdLoader<ExtendedToggleConfig, ADSuyiRewardVodAdInfo, ADSuyiRewardVodAdListener, ADSuyiRewardVodAd>
        implements ADSuyiRewardVodAdListener {

    public RewardVodPresenter(ADSuyiRewardVodAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new ExtendedToggleConfig();
    }

    /**
     * As for full-screen videos, each of the record's flags lets one event per ad through:
     * showCloseButton the cache, skipEnabled the completion, autoClose the error and
     * skipOnTimeout the reward.
     */
    @Override
    public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
        ExtendedToggleConfig record = findRecord(adInfo);
        // The flag is set before the listener is checked; e.g. a cache event for a released ad
        // marks the record, and a second cache event for the same ad is ignored as well.
        if (null != record && !record.getShowCloseButton()) {
            record.setShowCloseButton(true);
            if (ADSuyiAdUtil.canCallBack(ad)) {
                ad.getListener().onVideoCache(adInfo);
            }
        }
    }

    @Override
    public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
        ExtendedToggleConfig record = findRecord(adInfo);
        // A completion is passed on once per ad record, even if the platform reports it again.
        if (null != record && !record.getSkipEnabled()) {
            record.setSkipEnabled(true);
            if (ADSuyiAdUtil.canCallBack(ad)) {
                ad.getListener().onVideoComplete(adInfo);
            }
        }
    }

    @Override
    public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
        ExtendedToggleConfig record = findRecord(adInfo);
        // An error is passed on once, and a later error for the same ad is swallowed even if it
        // differs.
        if (null != record && !record.getAutoClose()) {
            record.setAutoClose(true);
            if (ADSuyiAdUtil.canCallBack(ad)) {
                ad.getListener().onVideoError(adInfo, error);
            }
        }
    }

    @Override
    public void onReward(ADSuyiRewardVodAdInfo adInfo) {
        ExtendedToggleConfig record = findRecord(adInfo);
        // The reward reaches the app at most once per ad record.
        if (null != record && !record.getSkipOnTimeout()) {
            record.setSkipOnTimeout(true);
            if (ADSuyiAdUtil.canCallBack(ad)) {
                ad.getListener().onReward(adInfo);
            }
        }
    }
}
