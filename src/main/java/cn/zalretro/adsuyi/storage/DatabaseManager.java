/*
 * Singleton gateway to the SDK database. It lazily builds a DatabaseHelper from the SDK context
 * and schedules each insert, delete, update and query as a Runnable on ThreadManager's request
 * executor. Callers never block and get nothing back, except rows delivered through a query's
 * CursorCallback.
 */
package cn.zalretro.adsuyi.storage;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.internal.net.ThreadManager;
import cn.zalretro.adsuyi.internal.storage.callback.CursorCallback;
import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;

import java.util.List;

/**
 * 数据库读写单例类
 */
public class DatabaseManager {
    public static DatabaseManager instance;
    /**
     * Created on the first successful getDatabase call and kept for the life of the singleton; it
     * stays null while the SDK has no context.
     */
    public DatabaseHelper database;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent tasks on the executor create at most one helper. It can
     * return null when the context is absent or creation throws, and each task either catches that
     * or checks for it.
     */
    public synchronized DatabaseHelper getDatabase() {
        if (ADSuyiSdk.getInstance().getContext() != null) {
            try {
                if (database == null) {
                    database = DatabaseHelper.create(
                            ADSuyiSdk.getInstance().getContext(), 6);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return database;
    }

    public void insertAll(String table, List<ContentValues> values) {
        // A null or empty table name, or a null or empty list, is ignored and no task is queued.
        if (TextUtils.isEmpty(table) || values == null || values.size() <= 0) {
            return;
        }
        ThreadManager.getInstance().getRequestExecutor().execute(new BatchInsertTask(this, values, table));
    }

    public void delete(String table, String whereClause, String[] whereArgs) {
        ThreadManager.getInstance().getRequestExecutor().execute(new DeleteTask(this, table, whereClause, whereArgs));
    }

    public void update(String table, String whereClause, String[] whereArgs, ContentValues values) {
        ThreadManager.getInstance().getRequestExecutor().execute(new UpdateTask(this, table, values, whereClause, whereArgs));
    }

    public void query(String table, String selection, String[] selectionArgs, String orderBy, CursorCallback callback) {
        ThreadManager.getInstance().getRequestExecutor().execute(
                new QueryTask(this, table, selection, selectionArgs, orderBy, callback));
    }
}
