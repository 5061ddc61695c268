package unnamed;

/**
 * Marks the component that injects SatelliteFragment.
 */
public interface SatelliteInjector {
}
