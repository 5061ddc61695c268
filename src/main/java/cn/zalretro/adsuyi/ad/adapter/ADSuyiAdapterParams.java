package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

/**
 * What a platform loader needs for one request: the platform's position, the platform's app
 * settings, how many ads to ask for and the SDK position the request belongs to.
 */
public class ADSuyiAdapterParams {
    public final ADSuyiPlatformPosId platformPosId;
    public final ADSuyiPlatform platform;
    /**
     * True when the SDK position's ad source type is 1.
     */
    public final boolean sourceTypeOne;
    /**
     * Ads to ask for in this request; BidAuction passes the load's ad count.
     */
    public final int count;
    /**
     * The SDK's own position id, not the platform's, which is in platformPosId.
     */
    public final String posId;

    /**
     * sourceTypeOne has no getter, so it is read from the field directly.
     */
    public ADSuyiAdapterParams(ADSuyiPlatformPosId platformPosId, ADSuyiPlatform platform, boolean sourceTypeOne, int count, String posId) {
        this.platformPosId = platformPosId;
        this.platform = platform;
        this.sourceTypeOne = sourceTypeOne;
        this.count = count;
        this.posId = posId;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }

    public ADSuyiPlatform getPlatform() {
        return platform;
    }

    public int getCount() {
        return count;
    }

    public String getPosId() {
        return posId;
    }
}
