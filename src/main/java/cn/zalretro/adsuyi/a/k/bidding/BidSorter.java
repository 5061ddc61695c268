package cn.zalretro.adsuyi.a.k.bidding;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.sort.PlatformPosIdComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Removes bid-type positions from the caller's list in place and sorts the rest with
 * PlatformPosIdComparator. Nothing is requested or returned.
 */
public class BidSorter implements BidRequester {

    /**
     * 移除竞价类型的广告位，剩余广告位按比较器排序
     * @param posId 聚合广告位id
     * @param platformPosIds 待请求的广告位
     * @param owner 广告加载器
     * @param listener 广告回调
     */
    @Override
    public void requestBids(ADSuyiPosId posId, List<ADSuyiPlatformPosId> platformPosIds, String name, ADSuyiAd owner, ADSuyiAdListener listener) {
        List<ADSuyiPlatformPosId> bidTypePos = new ArrayList<>();
        for (ADSuyiPlatformPosId id : platformPosIds) {
            if (id.isBidType()) {
                bidTypePos.add(id);
            }
        }
        // Bid-type entries are collected first because removing them inside the for-each loop
        // would break the iteration.
        platformPosIds.removeAll(bidTypePos);
        Collections.sort(platformPosIds, comparator);
    }

    public final PlatformPosIdComparator comparator = new PlatformPosIdComparator();
}
