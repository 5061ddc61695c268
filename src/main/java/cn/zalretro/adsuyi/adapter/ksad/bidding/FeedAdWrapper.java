/*
 * Adapts a KsFeedAd to BidAd by passing eCPM, exposure-failure reports and the bid price through
 * to it; with a null ad each call does nothing and getECPM returns 0.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手Feed广告
 */
public class FeedAdWrapper implements BidAd {

    /** 快手Feed广告 */
    public final KsFeedAd feedAd;

    public FeedAdWrapper(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public int getECPM() {
        return feedAd != null ? feedAd.getECPM() : 0;
    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason) {
        if (feedAd != null) {
            feedAd.reportAdExposureFailed(errorCode, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (feedAd != null) {
            // The first argument is the ad's own eCPM; e.g. setBidEcpm(120) on an ad at 150 calls
            // setBidEcpm(150, 120).
            feedAd.setBidEcpm(getECPM(), ecpm);
        }
    }
}
