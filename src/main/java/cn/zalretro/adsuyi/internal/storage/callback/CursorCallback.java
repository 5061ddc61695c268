package cn.zalretro.adsuyi.internal.storage.callback;

import android.database.Cursor;

/**
 * Reads a query's rows on the database thread; onFinish follows the last row, also when there
 * were none or the query failed.
 */
public interface CursorCallback {
    /**
     * Called once per row, with the cursor on that row.
     */
    void onRecord(Cursor cursor);

    void onFinish();
}
