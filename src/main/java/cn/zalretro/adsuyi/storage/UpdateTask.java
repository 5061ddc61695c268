/*
 * Applies one update to the matching rows inside a transaction on the executor thread. Any
 * exception is logged, and the transaction then ends without being marked successful, so the
 * update rolls back.
 */
package cn.zalretro.adsuyi.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;

class UpdateTask implements Runnable {
    public final DatabaseManager manager;
    public final String table;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateTask(DatabaseManager manager, String table, ContentValues values, String whereClause, String[] whereArgs) {
        this.manager = manager;
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public void run() {

        DatabaseHelper databaseHelper = null;
        SQLiteDatabase db = null;
        try {
            databaseHelper = manager.getDatabase();
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            // The affected row count is ignored, so an update that matches no rows still commits.
            db.update(table, values, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the transaction whenever a writable database was obtained, committing only if
            // setTransactionSuccessful ran.
            if (db != null) {
                db.endTransaction();
            }
            if (databaseHelper != null) {
                databaseHelper.release();
            }
        }
    }
}
