package unnamed;

/**
 * Wraps continuations and is told when a wrapped one is released.
 */
public interface ContinuationInterceptor extends ContextElement2 {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
