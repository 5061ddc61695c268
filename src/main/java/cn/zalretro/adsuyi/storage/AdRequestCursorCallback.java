/*
 * Collects ad_request rows from a query cursor into a list of AdRequestRecord. Once the query
 * ends, it posts that list to the main thread, where ResultDispatchTask hands it to the result
 * callback.
 */
package cn.zalretro.adsuyi.storage;

import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import cn.zalretro.adsuyi.internal.storage.callback.CursorCallback;
import cn.zalretro.adsuyi.internal.storage.callback.ResultCallback;
import cn.zalretro.adsuyi.internal.storage.model.AdRequestRecord;

import java.util.ArrayList;

/**
 * 数据处理
 */
class AdRequestCursorCallback implements CursorCallback {
    public final AdRequestDao dao;
    public final ArrayList results;
    public final ResultCallback callback;

    public AdRequestCursorCallback(AdRequestDao dao, ArrayList results, ResultCallback callback) {
        this.dao = dao;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onRecord(Cursor cursor) {
        // A row with an empty pos_id, or one that throws while a column is read, is skipped
        // silently instead of aborting the query.
        AdRequestRecord record = null;
        try {
            if (cursor != null) {
                String posId = cursor.getString(cursor.getColumnIndexOrThrow("pos_id"));
                if (!TextUtils.isEmpty(posId)) {
                    int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                    String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                    record = new AdRequestRecord(posId, count, date);
                }
            }
        } catch (Exception ignored) {
        }
        if (record != null) {
            results.add(record);
        }
    }

    @Override
    public void onFinish() {
        // onFinish runs on the executor thread that ran the query, so delivery goes through the
        // DAO's main-looper handler; when the callback is null nothing is posted.
        Handler mainHandler = dao.mainHandler;
        if (callback != null) {
            mainHandler.post(new ResultDispatchTask(this));
        }
    }
}
