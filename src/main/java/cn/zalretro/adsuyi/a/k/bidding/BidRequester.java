package cn.zalretro.adsuyi.a.k.bidding;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

import java.util.List;

/**
 * Takes the bidding positions out of a load's waterfall, in place, and asks them for bids.
 */
public interface BidRequester {
    void requestBids(ADSuyiPosId posId, List<ADSuyiPlatformPosId> platformPosIds, String name, ADSuyiAd owner, ADSuyiAdListener listener);
}
