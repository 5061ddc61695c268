package unnamed;

/**
 * A SharedStream that also exposes a value through getValue.
 */
public interface KeyedValue extends SharedStream {
    Object getValue();
}
