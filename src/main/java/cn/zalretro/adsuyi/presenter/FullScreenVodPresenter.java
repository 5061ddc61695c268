/*
 * Receives full-screen video ad callbacks for a single-ad loader, keeping an ExtendedToggleConfig
 * record for each ad. The cache, complete and error events are each forwarded to the app's
 * listener at most once per ad. Each event uses its own boolean on the record as a once-only
 * guard, so the three events do not block one another.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.model.ExtendedToggleConfig;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 全屏视频广告数据接收呈现器
 */
public class FullScreenVodPresenter
        extends SingleAdLoader<ExtendedToggleConfig, ADSuyiFullScreenVodAdInfo, ADSuyiFullScreenVodAdListener, ADSuyiFullScreenVodAd>
        implements ADSuyiFullScreenVodAdListener {
    public FullScreenVodPresenter(ADSuyiFullScreenVodAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new ExtendedToggleConfig();
    }

    /**
     * ShowCloseButton is the guard for the cache event: the first call sets it and forwards, and
     * later calls for the same ad are dropped, even if the first was not delivered because
     * canCallBack refused it.
     */
    @Override
    public void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo) {
        if (adInfo != null && null != adRecords){
            ExtendedToggleConfig adItemInfo = (ExtendedToggleConfig) findRecord(adInfo);
            if (null != adItemInfo && !adItemInfo.getShowCloseButton()){
                adItemInfo.setShowCloseButton(true);
                if (ADSuyiAdUtil.canCallBack(ad)){
                    ad.getListener().onVideoCache(adInfo);
                }
            }
        }
    }

    /**
     * SkipEnabled is the guard for completion, so a second completion for the same ad is not
     * forwarded.
     */
    @Override
    public void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo) {
        if (adInfo != null && null != adRecords){
            ExtendedToggleConfig adItemInfo = (ExtendedToggleConfig) findRecord(adInfo);
            if (null != adItemInfo && !adItemInfo.getSkipEnabled()){
                adItemInfo.setSkipEnabled(true);
                if (ADSuyiAdUtil.canCallBack(ad)){
                    ad.getListener().onVideoComplete(adInfo);
                }
            }
        }
    }

    /**
     * AutoClose is the guard for errors; only the first error for an ad reaches the listener, and
     * an ad without a record is ignored.
     */
    @Override
    public void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error) {
        if (adInfo != null && null != adRecords){
            ExtendedToggleConfig adItemInfo = (ExtendedToggleConfig) findRecord(adInfo);
            if (null != adItemInfo && !adItemInfo.getAutoClose()){
                adItemInfo.setAutoClose(true);
                if (ADSuyiAdUtil.canCallBack(ad)){
                    ad.getListener().onVideoError(adInfo, error);
                }
            }
        }
    }
}
