/*
 * Opens an SQLite database and hands its create and upgrade callbacks to a DatabaseCallbacks
 * delegate. The delegate field must be set before the first open that triggers these callbacks, or
 * they throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
   public DatabaseCallbacks delegate;

   public final void onCreate(SQLiteDatabase database) {
      this.delegate.onCreate(database);
   }

   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      this.delegate.onUpgrade(database, oldVersion, newVersion);
   }

   public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }
}
