/*
 * Carries a work database, a work id and a work manager so that a static cancellation entry point
 * on CancelWorkRunnable can run later as a Runnable. The type byte picks which entry point runs.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

/**
 * Runs one of two {@link CancelWorkRunnable} cancellations for the given work id.
 */
public final class CancelWorkTask2 implements Runnable {
    public final byte mType;
    public final WorkDatabase db;
    public final String id;
    public final WorkManagerImpl workManagerImpl;

    public CancelWorkTask2(WorkDatabase workDatabase, String id, WorkManagerImpl workManagerImpl, byte type) {
        this.mType = type;
        this.db = workDatabase;
        this.id = id;
        this.workManagerImpl = workManagerImpl;
    }

    @Override
    public final void run() {
        byte type = this.mType;
        WorkManagerImpl workManagerImpl = this.workManagerImpl;
        String id = this.id;
        WorkDatabase workDatabase = this.db;
        // Type 0 calls f. Every other value, negative ones included since byte is signed, calls a;
        // both get the same three arguments.
        switch (type) {
            case 0:
                CancelWorkRunnable.f(workDatabase, id, workManagerImpl);
                return;
            default:
                CancelWorkRunnable.a(workDatabase, id, workManagerImpl);
                return;
        }
    }
}
