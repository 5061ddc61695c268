/*
 * Serialized form of a coroutine context, kept as an array of its elements. On deserialization,
 * readResolve rebuilds a single context from them.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CombinedContextSerializer implements Serializable {

    private final CoroutineContext[] elements;

    public CombinedContextSerializer(CoroutineContext[] elements) {
        this.elements = elements;
    }

    private final Object readResolve() {
        // Folds the elements left to right with plus, starting from EmptyCoroutineContext. An
        // empty array therefore yields EmptyCoroutineContext itself.
        CoroutineContext foldPlus = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext coroutineContext : this.elements) {
            foldPlus = foldPlus.plus(coroutineContext);
        }
        return foldPlus;
    }

    private static final long serialVersionUID = 0;
}
