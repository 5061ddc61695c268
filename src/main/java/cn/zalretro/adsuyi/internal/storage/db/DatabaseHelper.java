package cn.zalretro.adsuyi.internal.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: ad_request (requests of the day per position) and deep_close (quiet
 * periods after the user closed an ad), each row keyed by pos_id so a write replaces it. The
 * database is opened by each storage task and closed when the last one releases it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "adsuyi_sdk.db";

    /**
     * The number of open handles. The database closes when this falls back to zero.
     */
    public int users;

    public DatabaseHelper(Context context, int version) {
        super(context, NAME, null, version);
    }

    public static DatabaseHelper create(Context context, int version) {
        // The application context keeps the helper from holding an Activity.
        return new DatabaseHelper(context.getApplicationContext(), version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_request (pos_id TEXT PRIMARY KEY, count INTEGER NOT NULL DEFAULT 0, date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS deep_close (pos_id TEXT PRIMARY KEY, ad_free_duration INTEGER NOT NULL DEFAULT 0, close_time INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Both tables only hold short-lived counts and periods, so an older layout is dropped.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ad_request");
        db.execSQL("DROP TABLE IF EXISTS deep_close");
        onCreate(db);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = super.getWritableDatabase();
        // Counted only after the open succeeds, so a failed open does not raise users.
        users++;
        return db;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = super.getReadableDatabase();
        users++;
        return db;
    }

    public synchronized void release() {
        // Extra releases at zero are ignored instead of going negative.
        if (users > 0 && --users == 0) {
            close();
        }
    }
}
