package unnamed;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * A SharedFlow that also exposes a value through getValue.
 */
public interface KeyedValue extends SharedFlow {
    Object getValue();
}
