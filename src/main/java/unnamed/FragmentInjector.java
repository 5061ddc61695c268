package unnamed;

/**
 * Marks the component that injects AstroweatherFragment.
 */
public interface FragmentInjector {
}
