/*
 * Receives native ad callbacks for a list loader, keeping a SwitchConfig record for each ad, and
 * reports close events itself. Render success and render failure share one enabled flag on the
 * record. As a result, whichever render result arrives first for an ad is forwarded, and any later
 * render result for that ad, success or failure, is dropped.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.core.loader.AdListLoader;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.internal.model.SwitchConfig;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 原生广告数据接收呈现器
 */
public class NativePresenter extends AdListLoader<SwitchConfig, ADSuyiNativeAdInfo, ADSuyiNativeAdListener, ADSuyiNativeAd>
        implements ADSuyiNativeAdListener {

    public NativePresenter(ADSuyiNativeAd nativeAd, Handler handler) {
        super(nativeAd, handler);
    }

    @Override
    public final AdRecord createResponse() {
        return new SwitchConfig();
    }

    /**
     * A close is reported with a count of 1, along with the current scene, position id and elapsed
     * time.
     */
    @Override
    public final void reportClose() {
        AdReporter.report("close", reportScene(), 1, jumpManager, currentPosId, elapsedTime());
    }

    /**
     * Once an ad's enabled flag is set by either render callback, this failure is not forwarded.
     */
    @Override
    public void onRenderFailed(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError error) {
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

    /**
     * A success after an earlier failure for the same ad finds the flag set and is dropped, and
     * the reverse also holds.
     */
    @Override
    public void onRenderSuccess(ADSuyiNativeAdInfo nativeAdInfo) {
        if (nativeAdInfo != null && null != adRecords) {
            SwitchConfig adItemInfo = (SwitchConfig) findRecord(nativeAdInfo);
            if (null != adItemInfo && !adItemInfo.getEnabled()) {
                adItemInfo.setEnabled(true);
                if (ADSuyiAdUtil.canCallBack(ad)) {
                    ad.getListener().onRenderSuccess(nativeAdInfo);
                }
            }
        }
    }
}
