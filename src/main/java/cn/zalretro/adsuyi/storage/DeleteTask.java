/*
 * Runs one SQL delete for the given table and where clause on the executor thread, logging and
 * swallowing any failure and releasing the helper when one was obtained.
 */
package cn.zalretro.adsuyi.storage;

import android.database.sqlite.SQLiteDatabase;

import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;

class DeleteTask implements Runnable {
    public final DatabaseManager manager;
    public final String table;
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteTask(DatabaseManager manager, String table, String whereClause, String[] whereArgs) {
        this.manager = manager;
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public void run() {
        DatabaseHelper databaseHelper = null;
        try {
            // A null helper makes the next line throw; the catch logs it, and finally then has
            // nothing to release.
            databaseHelper = manager.getDatabase();
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (databaseHelper != null) {
                databaseHelper.release();
            }
        }
    }
}
