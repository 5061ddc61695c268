package unnamed;

/**
 * Holder for a value that may be computed later.
 */
public interface LazyValue {
    /**
     * Returns the held value.
     */
    Object getValue();

    /**
     * Reports whether the value has already been computed.
     */
    boolean isInitialized();
}
