package unnamed;

/**
 * Marks the component that injects SatelliteDetailFragment.
 */
public interface SatelliteDetailInjector {
}
