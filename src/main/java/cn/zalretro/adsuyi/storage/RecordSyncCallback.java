/*
 * Reconciles the stored ad_request rows with the ad positions just loaded by
 * AdCacheManager.refresh, running on the main thread once the query delivers its list.
 */
package cn.zalretro.adsuyi.storage;

import cn.zalretro.adsuyi.internal.model.AdPosition;
import cn.zalretro.adsuyi.internal.storage.callback.ResultCallback;
import cn.zalretro.adsuyi.internal.storage.model.AdRequestRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步项目库数据结果类
 */
class RecordSyncCallback implements ResultCallback<AdRequestRecord> {
    public final AdCacheManager manager;
    public final ArrayList ids;

    public RecordSyncCallback(AdCacheManager manager, ArrayList ids) {
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public void onResult(List<AdRequestRecord> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (AdRequestRecord record : list) {
            // 同步更新内存中的数据
            if (!manager.sessionKey.equals(record.getDate())) {
                if (ids.contains(record.getPosId())) {
                    // 不同天，且在加载下来的项目列表中数据库数据有效，则更新数据库
                    record.setCount(0);
                    record.setDate(manager.sessionKey);
                    AdRequestDao.getInstance().update(record);
                } else {
                    // 若是无效数据，则从数据库删除
                    AdRequestDao.getInstance().delete(record);
                }
            } else {
                // A row from the current session key copies its stored count into the cached
                // AdPosition, so counts survive repeated refreshes under the same key.
                if (ids.contains(record.getPosId())) {
                    AdPosition position = (AdPosition) manager.adsById.get(record.getPosId());
                    if (position != null) {
                        position.setCount(record.getCount());
                    }
                }
            }
        }
    }
}
