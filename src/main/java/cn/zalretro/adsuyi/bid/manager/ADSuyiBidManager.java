package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;

/**
 * A platform loader that can bid: it is set up with init, asked with bid, and answers through
 * the callback. Its ad is handed out later by the same loader's loadAd.
 */
public interface ADSuyiBidManager {
    void init(ADSuyiPlatformPosId posId, String adnName, ADSuyiBidParams params);

    /**
     * Each call answers through the callback, with onSuccess or one of the onFailed forms.
     */
    void bid(ADSuyiBidAdapterCallback callback);

    /**
     * Whether this loader can bid at all.
     */
    boolean checkAdapterBid();
}
