/*
 * Wraps a call that cancels work on a WorkManagerImpl for one string id as a Kotlin Function0.
 * Which constructor is used fixes which of two CancelWorkRunnable static methods invoke runs.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import kotlin.jvm.functions.Function0;

public final class CancelWorkTask implements Function0 {
    public final byte kind;
    public final WorkManagerImpl manager;
    public final String workSpecId;

    public CancelWorkTask(WorkManagerImpl workManagerImpl, String str) {
        this.kind = (byte) 0;
        this.manager = workManagerImpl;
        this.workSpecId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind is set only by the constructors. The manager-first constructor gives 0 and calls d;
        // the id-first one gives 1, which falls to the default branch and calls c.
        switch (this.kind) {
            case 0:
                return CancelWorkRunnable.d(this.manager, this.workSpecId);
            default:
                return CancelWorkRunnable.c(this.manager, this.workSpecId);
        }
    }

    public CancelWorkTask(String str, WorkManagerImpl workManagerImpl) {
        this.kind = (byte) 1;
        this.workSpecId = str;
        this.manager = workManagerImpl;
    }
}
