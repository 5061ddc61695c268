/*
 * Adapts a KsNativeAd to BidAd, passing eCPM, exposure-failure reports and the bid price through;
 * a null ad makes each call a no-op and getECPM return 0.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手信息流广告
 */
public class NativeAdWrapper implements BidAd {

    public final KsNativeAd nativeAd;

    public NativeAdWrapper(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int getECPM() {
        return nativeAd != null ? nativeAd.getECPM() : 0;
    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason) {
        if (nativeAd != null) {
            nativeAd.reportAdExposureFailed(errorCode, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (nativeAd != null) {
            // The ad's own eCPM goes first and the caller's value second; e.g. setBidEcpm(90) on
            // an ad at 100 calls setBidEcpm(100, 90).
            nativeAd.setBidEcpm(getECPM(), ecpm);
        }
    }
}
