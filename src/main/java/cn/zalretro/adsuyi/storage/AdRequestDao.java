/*
 * Translates AdRequestRecord and AdPosition objects into ContentValues for the ad_request table
 * and passes them to DatabaseManager. DatabaseManager runs each write or query on its request
 * executor, so every method here returns before the database is touched. Reads come back through
 * AdRequestCursorCallback and reach the caller on the main thread via mainHandler.
 */
package cn.zalretro.adsuyi.storage;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.internal.model.AdPosition;
import cn.zalretro.adsuyi.internal.storage.callback.ResultCallback;
import cn.zalretro.adsuyi.internal.storage.model.AdRequestRecord;

import java.util.ArrayList;

/**
 * AD 数据库读写类
 */
public class AdRequestDao {
    public volatile static AdRequestDao instance;
    /**
     * Bound to the main looper so that query results are delivered on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdRequestDao getInstance() {
        if (instance == null) {
            synchronized (AdRequestDao.class) {
                if (instance == null) {
                    instance = new AdRequestDao();
                }
            }
        }
        return instance;
    }

    public void insert(AdRequestRecord record) {
        if (record == null) {
            return;
        }
        ArrayList<ContentValues> list = new ArrayList<>();
        ContentValues values = new ContentValues();
        values.put("pos_id", record.getPosId());
        values.put("count", record.getCount());
        values.put("date", record.getDate());
        list.add(values);
        // Wrapped in a one-element list because the batch path, which writes each row with
        // replace, is the only insert entry point.
        DatabaseManager.getInstance().insertAll("ad_request", list);
    }

    public void update(AdRequestRecord record) {
        if (record == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pos_id", record.getPosId());
        values.put("count", record.getCount());
        values.put("date", record.getDate());
        // Rows are matched by pos_id alone, so every row with that id receives the record's count
        // and date.
        DatabaseManager.getInstance().update("ad_request", "pos_id=?",
                new String[]{record.getPosId()}, values);
    }

    public void insert(AdPosition position) {
        if (position == null) {
            return;
        }
        insert(new AdRequestRecord(position.getPosId(), position.getCount()));
    }

    public void loadAll(ResultCallback<AdRequestRecord> callback) {
        ArrayList<AdRequestRecord> results = new ArrayList<>();
        // Null selection, arguments and order read every row of ad_request in the database's
        // natural order.
        DatabaseManager.getInstance().query("ad_request",
                null, null, null, new AdRequestCursorCallback(this, results, callback));
    }

    public void delete(AdRequestRecord record) {
        if (record == null) {
            return;
        }
        DatabaseManager.getInstance().delete("ad_request", "pos_id=?", new String[]{record.getPosId()});
    }
}
