package unnamed;

/**
 * Marks the component that injects SolarSystemRisetFragment.
 */
public interface SolarSystemRisetFragment_GeneratedInjector {
}
