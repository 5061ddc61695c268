/*
 * Fills DeepCloseManager's in-memory map from deep_close rows, one record per pos_id. onFinish
 * does nothing, so the map simply grows as rows arrive on the executor thread.
 */
package cn.zalretro.adsuyi.storage;

import android.database.Cursor;
import android.text.TextUtils;

import cn.zalretro.adsuyi.internal.storage.callback.CursorCallback;
import cn.zalretro.adsuyi.internal.storage.model.DeepCloseRecord;

/**
 * 处理游标数据
 */
class DeepCloseCursorCallback implements CursorCallback {

    public final DeepCloseManager manager;

    public DeepCloseCursorCallback(DeepCloseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecord(Cursor cursor) {
        DeepCloseRecord record = null;
        try {
            // Rows with an empty pos_id or a column read error are dropped, and a later row with
            // the same pos_id overwrites an earlier one in the map.
            if (cursor != null && !cursor.isClosed()) {
                String posId = cursor.getString(cursor.getColumnIndexOrThrow("pos_id"));
                if (!TextUtils.isEmpty(posId)) {
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("ad_free_duration"));
                    long closeTime = cursor.getLong(cursor.getColumnIndexOrThrow("close_time"));
                    record = new DeepCloseRecord(posId, duration, closeTime);
                }
            }
        } catch (Exception ignored) {
        }
        if (record != null) {
            try {
                manager.deepCloseRecords.put(record.getPosId(), record);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
