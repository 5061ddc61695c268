/*
 * Adapts a KsSplashScreenAd to BidAd by passing eCPM, exposure-failure reports and the bid price
 * through to it; a null ad turns every call into a no-op and getECPM into 0.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手开屏广告
 */
public class SplashAdWrapper implements BidAd {

    /** 开屏广告 */
    public final KsSplashScreenAd splashAd;

    public SplashAdWrapper(KsSplashScreenAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public int getECPM() {
        return splashAd != null ? splashAd.getECPM() : 0;
    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason) {
        if (splashAd != null) {
            splashAd.reportAdExposureFailed(errorCode, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (splashAd != null) {
            // The ad's own eCPM is sent first and the caller's value second; e.g. setBidEcpm(50)
            // on an ad at 70 calls setBidEcpm(70, 50).
            splashAd.setBidEcpm(getECPM(), ecpm);
        }
    }
}
