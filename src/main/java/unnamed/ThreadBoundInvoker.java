/*
 * Wraps one WorkSpecDao_Impl static query as a Function1 over an SQLiteConnection, supplying the
 * tag and timestamp fixed at construction so the query can run later on whichever connection the
 * caller hands in.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class ThreadBoundInvoker implements Function1 {
    public final byte kind;
    public final long timestamp;
    public final String tag;

    public ThreadBoundInvoker(long timestamp, String tag, byte kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.tag = tag;
    }

    // The kind selects which query runs on the connection.
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        String tag = this.tag;
        long timestamp = this.timestamp;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (b) {
            case 0: return WorkSpecDao_Impl.C(tag, timestamp, connection);
            case 1: return WorkSpecDao_Impl.p(tag, timestamp, connection);
            // Any kind other than 0 or 1 falls through to R.
            default: return WorkSpecDao_Impl.R(tag, timestamp, connection);
        }
    }
}
