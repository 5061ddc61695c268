/*
 * Serves as a four-argument function taking the arguments of
 * SQLiteDatabase.CursorFactory.newCursor, in that order, and forwarding them, together with the
 * stored SupportSQLiteQuery, to FrameworkSQLiteDatabase.e. The result is returned unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class CursorFactoryAdapter implements Function4 {
    public final SupportSQLiteQuery query;

    public CursorFactoryAdapter(SupportSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each cast throws ClassCastException if a caller passes arguments of other types or in
        // another order.
        SQLiteDatabase db = (SQLiteDatabase) obj;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
        String editTable = (String) obj3;
        SQLiteQuery query = (SQLiteQuery) obj4;
        return FrameworkSQLiteDatabase.e(this.query, db, driver, editTable, query);
    }

}
