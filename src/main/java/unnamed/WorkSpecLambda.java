/*
 * Function over an SQLite connection that calls one of two static WorkSpecDao_Impl helpers with
 * the stored dao and work spec. kind chooses the helper: 0 calls s and any other value calls w.
 * The connection arrives as the single untyped argument; anything else fails the cast with
 * ClassCastException. The helper's result is returned unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        WorkSpec workSpec = this.workSpec;
        WorkSpecDao_Impl workSpecDao_Impl = this.dao;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return WorkSpecDao_Impl.s(workSpecDao_Impl, workSpec, sQLiteConnection);
            default:
                return WorkSpecDao_Impl.w(workSpecDao_Impl, workSpec, sQLiteConnection);
        }
    }

    public final byte kind;
    public final WorkSpecDao_Impl dao;
    public final WorkSpec workSpec;

    public WorkSpecLambda(WorkSpecDao_Impl dao, WorkSpec workSpec, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.workSpec = workSpec;
    }
}
