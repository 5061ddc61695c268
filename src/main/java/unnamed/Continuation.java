/*
 * Callback that exposes a coroutine context and receives a resumption result as an untyped object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
