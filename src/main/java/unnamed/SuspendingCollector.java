/*
 * Adapts a send channel into a flow collector: each emitted value is sent to that channel, and
 * emit suspends whenever send does.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCollector implements FlowCollector {
    public final SendChannel delegate;

    /**
     * Takes a SuspendingSink, which is both a SendChannel and a scope, and keeps it only as the
     * send target.
     */
    public SuspendingCollector(SuspendingSink suspendingSink) {
        this.delegate = suspendingSink;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A suspension marker is passed up unchanged; any other result completes emit with Unit.
        Object result = this.delegate.send(obj, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
