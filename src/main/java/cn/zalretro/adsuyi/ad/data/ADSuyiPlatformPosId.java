package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.internal.model.BidRequestInfo;

/**
 * One platform's position inside an ad position, as the server config gives it. The price and
 * request fields change while a load runs.
 */
public class ADSuyiPlatformPosId {
    public long id;
    public String platform;
    public String platformPosId;
    /**
     * The platform's name for the ad type, e.g. "flow" for a splash drawn from a feed ad.
     */
    public String adType;
    /**
     * 1 template (the platform draws the ad), 2 self-rendered.
     */
    public int renderType;
    public ADSuyiAdSize adSize;
    public int screenOrientation;
    public int contentSize;
    /**
     * 0 a waterfall position, otherwise the platform bids for each request.
     */
    public int bidType;
    /**
     * True for positions requested in parallel, which are bounded by the position's
     * parallelTimeout.
     */
    public boolean parallel;
    /**
     * False when the server does not count the platform's requests itself, so the SDK reports
     * them.
     */
    public boolean request = true;
    public boolean frequencyFinished;
    public boolean displayFrequencyLimited;
    /**
     * Share taken off a bid before it is ranked, 0 for none.
     */
    public double bidDeductionRate;
    /**
     * Milliseconds the position stays quiet after the user closed its ad; 0 for none.
     */
    public int deepCloseDuration;
    public String traceId;
    public double ecpm;
    public double actualECPM;
    public String bidToken;
    public BidRequestInfo requestInfo;

    public long getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public String getAdType() {
        return adType;
    }

    public int getRenderType() {
        return renderType;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getContentSize() {
        return contentSize;
    }

    public boolean isBidType() {
        // Any nonzero bidType counts as bidding, not only 1.
        return bidType != 0;
    }

    public boolean isParallel() {
        return parallel;
    }

    public boolean isRequest() {
        return request;
    }

    public boolean isFrequencyFinished() {
        return frequencyFinished;
    }

    public boolean isDisplayFrequencyLimited() {
        return displayFrequencyLimited;
    }

    public boolean isPricingStrategyEnabled() {
        // Only a positive rate turns the deduction on.
        return bidDeductionRate > 0;
    }

    public double getBidDeductionPrice(double ecpm) {
        // For example, an ecpm of 100 at a rate of 0.2 ranks as 80. A rate of 0 leaves the price
        // as it is.
        return ecpm * (1 - bidDeductionRate);
    }

    public int getDeepCloseDuration() {
        return deepCloseDuration;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * ecpm, actualECPM, bidToken and requestInfo are written while a load runs, so read them only
     * for the current request.
     */
    public double getECPM() {
        return ecpm;
    }

    public void setECPM(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setActualECPM(double actualECPM) {
        this.actualECPM = actualECPM;
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public BidRequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(BidRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
