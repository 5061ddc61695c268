package unnamed;

public final class SuspendingCollector implements Emitter {
    public final SendChannel delegate;

    public SuspendingCollector(SuspendingSink suspendingSink) {
        this.delegate = suspendingSink;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // send takes the continuation first. A suspension marker is passed up unchanged; any other
        // result completes emit with Unit.
        Object result = this.delegate.send(continuation, obj);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
