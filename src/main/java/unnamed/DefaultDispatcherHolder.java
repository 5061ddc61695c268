/*
 * Holds a single DefaultDispatcherHolder, created eagerly when the class initializes.
 */
package unnamed;

public final class DefaultDispatcherHolder extends ObjectHelper {
    public static final DefaultDispatcherHolder instance;
    
    static {
        instance = new DefaultDispatcherHolder();
    }
}
