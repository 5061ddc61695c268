package unnamed;

/**
 * Marks the component that injects StarRisetFragment.
 */
public interface StarRisetFragment_GeneratedInjector {
}
