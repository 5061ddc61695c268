/*
 * Combines a coroutine Flow and FlowCollector in one interface.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public interface Emitter2 extends Flow, FlowCollector {
   /**
    * Takes a Continuation, the compiled form of a suspending emit.
    */
   Object emit(Object value, Continuation continuation);
}
