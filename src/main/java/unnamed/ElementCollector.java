/*
 * Stores a value emitted by a flow into the shared Ref.ObjectRef and stops collection by throwing
 * FlowAbortException carrying this collector, so a caller catching it can read the stored element.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class ElementCollector implements FlowCollector {
    public final Ref.ObjectRef holder;

    public ElementCollector(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    // Stores the emitted element, then aborts the collection.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.holder.element = value;
        throw new FlowAbortException(this);
    }
}
