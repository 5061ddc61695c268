/*
 * Suspending callbacks for work execution, called with the affected WorkInfo on start, finish,
 * exception or stop; implementations must define all four.
 */
package androidx.work;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExecutionEventListener {
    Object onException(Throwable th, WorkInfo workInfo, Continuation<? super Unit> continuation);

    Object onFinished(ListenableWorker.Result result, WorkInfo workInfo, Continuation<? super Unit> continuation);

    Object onStarted(WorkInfo workInfo, Continuation<? super Unit> continuation);

    Object onStopped(int i, WorkInfo workInfo, Continuation<? super Unit> continuation);
}
