package unnamed;

/**
 * Marks the component that injects MainActivity.
 */
public interface MainActivityInjector {
}
