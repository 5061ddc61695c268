/*
 * Wraps a coroutine context as a CoroutineScope. getCoroutineContext returns the context
 * unchanged, and toString shows it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeHolder implements CoroutineScope {
   public final CoroutineContext coroutineContext;

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   @Override
   public String toString() {
      // Relies on the context's own toString.
      return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
   }

   public CoroutineScopeHolder(CoroutineContext coroutineContext) {
      super();
      this.coroutineContext = coroutineContext;
   }
}
