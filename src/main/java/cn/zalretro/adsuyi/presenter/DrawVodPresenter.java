/*
 * Receives Draw video ad callbacks for a list loader, keeping a SwitchConfig record for each ad. A
 * render failure reaches the app's listener at most once per ad.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;
import cn.zalretro.adsuyi.core.loader.AdListLoader;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.internal.model.SwitchConfig;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * Draw视频广告数据接收呈现器
 */
public class DrawVodPresenter extends AdListLoader<SwitchConfig, ADSuyiDrawVodAdInfo, ADSuyiDrawVodAdListener, ADSuyiDrawVodAd>
        implements ADSuyiDrawVodAdListener {
    public DrawVodPresenter(ADSuyiDrawVodAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new SwitchConfig();
    }

    /**
     * The record's enabled flag is a once-only guard: the first failure for an ad sets it and is
     * forwarded, and a second failure for the same ad is dropped. The flag is set even when
     * canCallBack refuses the callback, and nothing happens if the ad has no record.
     */
    @Override
    public void onRenderFailed(ADSuyiDrawVodAdInfo nativeAdInfo, ADSuyiError error) {
        if (nativeAdInfo != null && null != adRecords) {
            SwitchConfig adItemInfo = (SwitchConfig) findRecord(nativeAdInfo);
            if (null != adItemInfo && !adItemInfo.getEnabled()) {
                adItemInfo.setEnabled(true);
                if (ADSuyiAdUtil.canCallBack(ad)) {
                    ad.getListener().onRenderFailed(nativeAdInfo, error);
                }
            }
        }
    }
}
