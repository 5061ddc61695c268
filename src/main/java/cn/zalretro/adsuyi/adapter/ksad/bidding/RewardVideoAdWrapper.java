/*
 * Adapts a KsRewardVideoAd to BidAd by passing eCPM, exposure-failure reports and the bid price
 * through to it; with a null ad each call does nothing and getECPM returns 0.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手激励视频广告
 */
public class RewardVideoAdWrapper implements BidAd {

    public final KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(KsRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public int getECPM() {
        return rewardVideoAd != null ? rewardVideoAd.getECPM() : 0;
    }

    @Override
    public void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason) {
        if (rewardVideoAd != null) {
            rewardVideoAd.reportAdExposureFailed(errorCode, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (rewardVideoAd != null) {
            // The first argument is read back through getECPM and the second is the caller's
            // value; e.g. an ad at 200 given 180 calls setBidEcpm(200, 180).
            rewardVideoAd.setBidEcpm(getECPM(), ecpm);
        }
    }
}
