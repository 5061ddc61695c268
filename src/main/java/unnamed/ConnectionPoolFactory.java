/*
 * Deferred connection opener. Its invoke passes the stored driver and file name to one of three
 * ConnectionPoolImpl open methods, chosen by kind.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolFactory implements Function0 {
    public final byte kind;
    public final SQLiteDriver driver;
    public final String fileName;

    public ConnectionPoolFactory(SQLiteDriver sQLiteDriver, String str, byte kind) {
        this.kind = kind;
        this.driver = sQLiteDriver;
        this.fileName = str;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String str = this.fileName;
        SQLiteDriver sQLiteDriver = this.driver;
        // Kind 0 opens a plain connection and 1 a read connection. Every other byte value,
        // negative ones included, opens a write connection.
        switch (kind) {
            case 0:
                return ConnectionPoolImpl.openConnection(sQLiteDriver, str);
            case 1:
                return ConnectionPoolImpl.openReadConnection(sQLiteDriver, str);
            default:
                return ConnectionPoolImpl.openWriteConnection(sQLiteDriver, str);
        }
    }
}
