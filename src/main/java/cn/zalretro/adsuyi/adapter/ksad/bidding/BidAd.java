/*
 * Declares what a Kuaishou bidding ad exposes: its eCPM, a bid price set back on it, and a report
 * that its exposure failed.
 */
package cn.zalretro.adsuyi.adapter.ksad.bidding;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 快手竞价广告：各类快手广告的竞价结果通知
 */
public interface BidAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int errorCode, AdExposureFailedReason reason);
}
