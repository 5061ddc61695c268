/*
 * Writes a list of ContentValues into one table inside a single transaction, using replace for
 * each row. The transaction is committed only if every replace returns a positive row id;
 * otherwise the whole batch rolls back.
 */
package cn.zalretro.adsuyi.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.zalretro.adsuyi.internal.storage.db.DatabaseHelper;

import java.util.List;

class BatchInsertTask implements Runnable {
    public final DatabaseManager manager;
    public final List values;
    public final String table;

    public BatchInsertTask(DatabaseManager manager, List values, String table) {
        this.manager = manager;
        this.values = values;
        this.table = table;
    }

    @Override
    public void run() {

        DatabaseHelper databaseHelper = null;
        SQLiteDatabase db = null;
        try {
            List valueList = values;
            databaseHelper = manager.getDatabase();
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            boolean success = true;
            for (int i = 0; i < valueList.size(); i++) {
                long id = db.replace(table, null, (ContentValues) valueList.get(i));
                // Stops at the first row whose replace returns -1 or 0 and leaves the transaction
                // unmarked, so endTransaction rolls back the rows already written.
                if (id <= 0) {
                    success = false;
                    break;
                }
            }
            if (success) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Empties the caller's list after the write, whether or not the write succeeded.
                values.clear();
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only if getDatabase returned a helper; a null helper throws earlier, and the
            // catch logs it.
            if (databaseHelper != null) {
                databaseHelper.release();
            }
        }
    }
}
