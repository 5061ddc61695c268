package unnamed;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation continuation) {
        super(continuation);
        // A null continuation, or one with the empty context, is accepted. Any other context fails
        // construction.
        if (continuation == null || continuation.getContext() == EmptyContext.INSTANCE) {
            return;
        }
        Assertions.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
        throw null;
    }

    @Override // unnamed.BaseContinuation
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
