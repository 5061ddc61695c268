/*
 * Singleton cache of ad positions keyed by position id. refresh replaces the cache and stamps a
 * date-based session key from the calibrated clock. It then asynchronously loads the stored
 * request records, so that RecordSyncCallback can reset, delete or copy a count for each position.
 * getAd reads from the cache afterwards.
 */
package cn.zalretro.adsuyi.storage;

import cn.zalretro.adsuyi.a.core.TimeCalibrator;
import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.model.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdCacheManager {

    public volatile static AdCacheManager instance;
    /**
     * managed ad list
     */
    public final HashMap adsById = new HashMap();
    /**
     * Formatted date of the last refresh; RecordSyncCallback compares each stored record's date
     * against it.
     */
    public String sessionKey;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public void refresh(List<AdPosition> ads) {
        sessionKey = TimeUtil.formatDate(TimeCalibrator.getInstance().getCurrentTime());
        adsById.clear();
        ArrayList ids = new ArrayList();
        if (ads != null && !ads.isEmpty()) {
            for (AdPosition ad : ads) {
                ids.add(ad.getPosId());
                adsById.put(ad.getPosId(), ad);
            }
        }
        AdRequestDao.getInstance().loadAll(new RecordSyncCallback(this, ids));
    }

    public void remove(AdPosition position) {
        if (position == null) {
            return;
        }
        AdRequestDao.getInstance().insert(position);
    }

    public AdPosition getAd(String id) {
        return (AdPosition) adsById.get(id);
    }
}
