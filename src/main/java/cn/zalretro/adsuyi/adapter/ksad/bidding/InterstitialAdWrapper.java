/*
 * Adapts a KsInterstitialAd to BidAd by passing eCPM, exposure-failure reports and the bid price
 * straight through to it; when the wrapped ad is null every call is skipped and getECPM returns 0.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手插屏广告
 */
public class InterstitialAdWrapper implements BidAd {

    /** 快手插屏广告 */
    public final KsInterstitialAd interstitialAd;

    public InterstitialAdWrapper(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getECPM() {
        return interstitialAd != null ? interstitialAd.getECPM() : 0;
    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason) {
        if (interstitialAd != null) {
            interstitialAd.reportAdExposureFailed(errorCode, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (interstitialAd != null) {
            // Sends the ad's own eCPM from getECPM first and the caller's value second; e.g. an ad
            // at 80 given 60 calls setBidEcpm(80, 60).
            interstitialAd.setBidEcpm(getECPM(), ecpm);
        }
    }
}
