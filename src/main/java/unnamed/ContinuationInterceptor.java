/*
 * Coroutine context element that wraps a continuation and is told when a wrapped one is released.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
