/*
 * Groups the ads of one placement, keyed by ad id, and decides which of them are preloaded,
 * counted as cached, combined or dropped. The bid id list gives the order and the primary ad.
 * checkAzSupport appends eligible ids to cachedAdIds, and initMergedIds merges bid, cached and BL
 * ids into mergedIds, with one fresh AdConfigItem per id. removeUnlisted then prunes adMap down to
 * mergedIds, so initMergedIds must run first because mergedIds starts out null. Ids are registered
 * and removed through the AdCacheManager singleton, and resources are fetched through
 * AdDownloader.
 */
package com.calrizo.ad.cache;

import android.text.TextUtils;

import com.calrizo.biz.utils.ListMerger;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.utils.UrlBuilder;
import com.calrizo.ad.presenter.AdConfigItem;
import com.calrizo.ad.manager.AdCacheManager;
import com.calrizo.ad.manager.AdDownloader;
import com.calrizo.ad.manager.DeepLinkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdCacheGroup {

    protected Map<String, AdData> adMap;
    protected Map<String, AdStrategy> strategyMap;
    private List<String> bidIds;

    /**
     * Ids that checkAzSupport judged usable for AZ, in the order they were added; the list starts
     * empty, not null.
     */
    private List<String> cachedAdIds = new ArrayList<>();
    /**
     * Null until initMergedIds runs.
     */
    private List<String> mergedIds;
    private int strategyType;
    private List<String> blIds;

    private String posId;
    private double price;
    private Map<String, AdConfigItem> configMap;
    private boolean combineEnabled;

    private boolean initialized;

    public AdCacheGroup(Map<String, AdData> adMap, Map<String, AdStrategy> strategyMap, List<String> bidIds, List<String> blIds) {
        new ArrayList<>();
        this.adMap = adMap;
        this.strategyMap = strategyMap;
        this.bidIds = bidIds;
        this.blIds = blIds;
    }

    /**
     * Walks adMap in its own key order and skips any null, already cached or URL-less ad, so only
     * the remaining ads get a download.
     */
    public void preloadAds(int width, int height) {
        for (String key : adMap.keySet()) {
            AdData adData = adMap.get(key);
            if (adData == null || adData.isCached() || TextUtils.isEmpty(adData.getResourceUrl())) continue;
            // posId goes into the built URL, so setPosId should be called before preloading.
            String url = UrlBuilder.build(adData.getResourceUrl(), width, height, posId);
            AdDownloader.getInstance().download(url, false);
        }
    }

    public void initAdCache() {
        // Registers the bid ids at most once per group; the flag is set only when there were ids
        // to register.
        if (!initialized && bidIds != null){
            AdCacheManager.getInstance().addAdIds(bidIds);
            initialized = true;
        }
    }

    public Map<String, AdData> getAdMap() {
        return adMap;
    }

    public List<String> getMergedIds() {
        return mergedIds;
    }

    public AdData getFirstCachedAd() {
        if (adMap == null) return null;
        // The first cached id may still be absent from adMap, and then this returns null.
        if (!hasCachedAds()) return null;
        return adMap.get(cachedAdIds.get(0));
    }

    public List<AdData> getBlAds() {
        List<AdData> blAdDatas = new ArrayList<>();
        for (AdData ad : adMap.values()) {
            if (ad != null && blIds.contains(ad.getAdId())) {
                blAdDatas.add(ad);
            }
        }
        return blAdDatas;
    }

    public List<String> getMissingIds() {
        List<String> missingIds = new ArrayList<>();
        for (int i = 0; i < bidIds.size(); i++) {
            String bidId = bidIds.get(i);
            if (!adMap.containsKey(bidId)) {
                missingIds.add(bidId);
            }
        }
        return missingIds;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public String getPosId() {
        return posId;
    }

    public AdData getPrimaryAd() {
        if (adMap == null || adMap.isEmpty()) return null;
        // When there are bid ids, the first bid id decides the primary ad, and null comes back if
        // adMap lacks it; without bid ids, the first value in adMap's iteration order is taken.
        return (AdData) (bidIds != null && !bidIds.isEmpty() ? adMap.get(bidIds.get(0)) : adMap.values().iterator().next());
    }

    public double getPrice() {
        return price;
    }

    public List<String> getBidIds() {
        return bidIds;
    }

    public long getEarliestExpire() {
        long minExpire = Long.MAX_VALUE;
        if (adMap != null) {
            for (AdData ad : adMap.values()) {
                long expire = ad.getExpireTime();
                // Negative expire times are ignored, so expires of -1, 500 and 200 give 200. If no
                // expire is zero or more, the method returns 0 rather than Long.MAX_VALUE.
                if (expire >= 0 && expire < minExpire) minExpire = expire;
            }
        }
        return minExpire == Long.MAX_VALUE ? 0 : minExpire;
    }

    public List<String> getBidOrder() {
        return bidIds;
    }

    public boolean canCombine() {
        // Combining needs the flag set, at least two ads, at least two bid ids, and every bid id
        // present in adMap; one missing bid ad disables it.
        return combineEnabled && adMap != null && bidIds != null && adMap.size() >= 2 && bidIds.size() >= 2 && hasAllCachedAds();
    }

    public boolean hasCachedAds() {
        return cachedAdIds != null && cachedAdIds.size() > 0;
    }

    public boolean hasBlIds() {
        return blIds != null && blIds.size() > 0;
    }

    public void destroyAll() {
        if (adMap != null) {
            List<String> removedIds = new ArrayList<>();
            // Each key is collected and its deep link state cleared before its ad is destroyed.
            // The entries stay in adMap, and all ids are removed from AdCacheManager in a single
            // call afterwards.
            for (String key : adMap.keySet()) {
                removedIds.add(key);
                AdData adData = adMap.get(key);
                if (!TextUtils.isEmpty(key)) {
                    DeepLinkManager.getInstance().clear(key);
                }
                adData.destroy();
            }
            AdCacheManager.getInstance().removeAdIds(removedIds, 1);
            LogUtils.e("广告缓存销毁时执行更新操作");
        }
    }

    public void removeUnlisted() {
        List<String> removedIds = new ArrayList<>();
        // Iterator.remove deletes entries while walking the key set; removing through adMap inside
        // a for-each loop would throw ConcurrentModificationException. For keys a, b and c with
        // mergedIds [a, c], only b is removed and reported.
        Iterator<String> iterator = adMap.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            String key = iterator.next();
            if (!mergedIds.contains(key)) {
                removedIds.add(key);
                iterator.remove();
            }
        }
        AdCacheManager.getInstance().removeAdIds(removedIds, 1);
    }

    public void applyPosId() {
        for (String key : adMap.keySet()) {
            AdData adData = adMap.get(key);
            adData.setPosId(posId);
        }
    }

    public void applyStrategies() {
        for (AdData adData : adMap.values()) {
            if (adData == null) continue;
            if (strategyMap.containsKey(adData.getAdId())) {
                adData.setStrategy(strategyMap.get(adData.getAdId()));
            }
        }
    }

    public void initMergedIds() {
        // Bid ids come first, then cached ids, then BL ids, with each merge delegated to
        // ListMerger.
        mergedIds = ListMerger.merge(bidIds, cachedAdIds);
        mergedIds = ListMerger.merge(mergedIds, blIds);
        // The map is replaced on each call, so configs from an earlier merge are discarded.
        configMap = new HashMap<>();
        if (mergedIds != null && mergedIds.size() > 0) {
            for (int i = 0; i < mergedIds.size(); i++) {
                configMap.put(mergedIds.get(i), new AdConfigItem());
            }
        }
    }

    public void checkAzSupport() {
        if (adMap == null || adMap.isEmpty()) return;
        if (strategyMap == null || strategyMap.isEmpty()) return;
        // Any BL id ends the check for the whole group and leaves cachedAdIds unchanged.
        if (blIds != null && blIds.size() > 0) {
            LogUtils.e("存在BL素材，不支持AZ");
            return;
        }

        if (cachedAdIds == null) {
            cachedAdIds = new ArrayList<>();
        }

        // The set mirrors cachedAdIds so an id already listed is not appended again; for example,
        // cachedAdIds [a] with eligible ads a and b ends as [a, b].
        Set<String> existIds = new HashSet<>(cachedAdIds);
        for (AdData adData : adMap.values()) {
            if (adData == null) {
                continue;
            }

            String adId = adData.getAdId();
            if (TextUtils.isEmpty(adId)) {
                continue;
            }

            // An ad is added only if it has a strategy, is not a BL id, has AZ support and is not
            // a video; each failing check logs and moves on to the next ad.
            AdStrategy strategy = strategyMap.get(adId);
            if (strategy == null) {
                LogUtils.e("AdId : " + adData.getAdId() + " 优化策略不存在，不支持AZ");
                continue;
            }

            if (blIds != null && blIds.contains(adId)) {

                if (strategy.isAzSupported()) {
                    LogUtils.e("AdId : " + adData.getAdId() + " 即支持BL又支持AZ，优先BL");
                    continue;
                }
                continue;
            }

            if (strategy.isBlSupported()) {
                LogUtils.e("AdId : " + adData.getAdId() + " 提示：优化配置支持BL，但是是缓存素材，不支持BL");
            }

            if (!strategy.isAzSupported()) {
                LogUtils.e("AdId : " + adData.getAdId() + " 不支持AZ");
                continue;
            }

            if (adData.isVideo()) {
                LogUtils.e("AdId : " + adData.getAdId() + " 为视频素材，不支持AZ");
                continue;
            }

            String azInfo = strategy.getAzInfo();
            LogUtils.e("AdId : " + adData.getAdId() + " 支持AZ, azInfo : " + azInfo);
            if (!existIds.contains(adId)) {
                cachedAdIds.add(adId);
                existIds.add(adId);
            }
        }
    }

    public void onAdError(String adId) {
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public AdConfigItem getConfig(String adId) {
        // Returns null before initMergedIds has run, or for an id outside mergedIds.
        return configMap != null && configMap.containsKey(adId) ? configMap.get(adId) : null;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public void reloadAds(int width, int height) {
        // AdCacheManager is updated with the bid ids and the width before the downloads start; the
        // height reaches only the URL builder.
        AdCacheManager.getInstance().updateAdIds(bidIds, width);
        preloadAds(width, height);
    }

    public void onAdExposed(String adId) {
    }

    public String getBidIdAt(int index) {
        return bidIds != null && bidIds.size() > index ? bidIds.get(index) : null;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public AdData getAd(String adId) {
        return adMap != null && adMap.containsKey(adId) ? adMap.get(adId) : null;
    }

    public void addAds(List<AdData> ads) {
        if (adMap != null) {
            // A later ad with the same id replaces the earlier one, and nothing is added while
            // adMap is null.
            for (int i = 0; i < ads.size(); i++) {
                AdData adData = ads.get(i);
                if (adData == null || TextUtils.isEmpty(adData.getAdId())) continue;
                adMap.put(adData.getAdId(), adData);
            }
        }
    }

    public void setCombineEnabled(boolean combineEnabled) {
        this.combineEnabled = combineEnabled;
    }

    public boolean hasAllCachedAds() {
        // Checks presence in adMap, not in cachedAdIds; an empty or null bid list counts as false.
        if (bidIds == null || bidIds.size() == 0) return false;
        for (int i = 0; i < bidIds.size(); i++) {
            if (!adMap.containsKey(bidIds.get(i))) return false;
        }
        return true;
    }
}
