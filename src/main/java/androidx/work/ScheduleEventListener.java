/*
 * Suspending callbacks for scheduling events on work: enqueue, unblock, update, cancel and
 * prerequisite failure, each given the affected WorkInfo. Every method has a no-op default.
 */
package androidx.work;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScheduleEventListener {
    /**
     * Returning Unit.INSTANCE completes the suspend call at once without using the continuation.
     */
    default Object onEnqueued(WorkInfo workInfo, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object onUnblocked(WorkInfo workInfo, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object onUpdated(WorkInfo workInfo, WorkInfo workInfo2, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object onCancelled(WorkInfo workInfo, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object onPrerequisiteFailed(WorkInfo workInfo, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
