/*
 * Tracks ad positions that are suppressed for an ad-free period after a deep close, keeping each
 * record both in a concurrent map and in the deep_close table. setEnabled(true) must be called
 * before setDuration or startDeepClose take effect. A position also needs a positive duration from
 * setDuration before startDeepClose records anything. isDeepClosed compares the current time
 * against close time plus duration and removes expired records from memory and from the database.
 */
package cn.zalretro.adsuyi.storage;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.storage.model.DeepCloseRecord;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 深度关闭广告管理工具类
 */
public class DeepCloseManager {
    public volatile static DeepCloseManager instance;
    /**
     * Maps pos_id to DeepCloseRecord; filled by startDeepClose and by loadDeepCloseRecords.
     */
    public final ConcurrentHashMap deepCloseRecords = new ConcurrentHashMap();
    /**
     * Maps pos_id to an Integer ad-free duration; setDuration stores only positive values.
     */
    public final ConcurrentHashMap durations = new ConcurrentHashMap();
    /**
     * 默认不开启深度关闭
     */
    public volatile boolean enabled = false;

    public static DeepCloseManager getInstance() {
        if (instance == null) {
            synchronized (DeepCloseManager.class) {
                if (instance == null) {
                    instance = new DeepCloseManager();
                }
            }
        }
        return instance;
    }

    public boolean isDeepClosed(String posId) {
        if (!enabled || TextUtils.isEmpty(posId)) {
            return false;
        }

        DeepCloseRecord record = (DeepCloseRecord) deepCloseRecords.get(posId);
        if (record != null) {
            long currentTime = TimeUtil.currentTimeMillis();

            // Example: with close time 1000 and duration 500, the position is suppressed while the
            // current time is below 1500, and the record expires at 1500.
            if (currentTime < record.getCloseTime() + record.getDuration()) {
                // within ad-free period
                return true;
            }

            // period expired, clean up
            removeDeepClose(posId);
        }
        return false;
    }

    public void removeDeepClose(String posId) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        deepCloseRecords.remove(posId);
        // The database delete is queued on the executor, so it can land after this method returns.
        DatabaseManager.getInstance().delete("deep_close", "pos_id=?", new String[]{posId});
    }

    public void startDeepClose(String posId) {
        if (!enabled || TextUtils.isEmpty(posId)) {
            return;
        }
        Integer duration = (Integer) durations.get(posId);
        if (duration == null || duration <= 0) {
            return;
        }

        // 内存中存一份
        DeepCloseRecord record = new DeepCloseRecord(posId, duration);
        deepCloseRecords.put(posId, record);
        // 数据库中存一份
        ArrayList<ContentValues> list = new ArrayList<>();
        ContentValues values = new ContentValues();
        values.put("pos_id", posId);
        values.put("ad_free_duration", duration);
        values.put("close_time", record.getCloseTime());
        list.add(values);
        // Stored with the record's own close time so that a later reload restores the same ad-free
        // window.
        DatabaseManager.getInstance().insertAll("deep_close", list);
    }

    public void setDuration(String posId, int duration) {
        if (!enabled || TextUtils.isEmpty(posId) || duration <= 0) {
            return;
        }
        durations.put(posId, duration);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 从数据库加载停用记录到内存
     */
    public void loadDeepCloseRecords() {
        // Memory is cleared at once but refilled asynchronously, so isDeepClosed can report false
        // until the query completes.
        deepCloseRecords.clear();
        DatabaseManager.getInstance().query("deep_close",
                null, null, null, new DeepCloseCursorCallback(this));
    }
}
