/*
 * Runs a query on the executor thread and passes each row to a CursorCallback. After the cursor is
 * closed and the helper released, it calls onFinish, even when the query failed or returned no
 * rows.
 */
package cn.zalretro.adsuyi.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.zalretro.adsuyi.internal.storage.callback.CursorCallback;
import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;

class QueryTask implements Runnable {
    public final DatabaseManager manager;
    public final String table;
    public final String selection;
    public final String[] selectionArgs;
    public final String orderBy;
    public final CursorCallback callback;

    public QueryTask(DatabaseManager manager, String table, String selection, String[] selectionArgs, String orderBy, CursorCallback callback) {
        this.manager = manager;
        this.table = table;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
        this.callback = callback;
    }

    @Override
    public void run() {
        CursorCallback cb = callback;
        Cursor cursor = null;
        DatabaseHelper databaseHelper = manager.getDatabase();
        try {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // A null column list selects every column; grouping and having are not used.
            cursor = db.query(table, null, selection, selectionArgs,
                    null, null, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The same cursor object is passed for every row, so a callback must read its
                    // values before returning and must not keep the cursor.
                    cb.onRecord(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (databaseHelper != null) {
                databaseHelper.release();
            }
        }
        cb.onFinish();
    }
}
