package unnamed;

/**
 * Marks the component that injects RisetActivity.
 */
public interface RisetActivity_GeneratedInjector {
}
