package unnamed;

/**
 * Marks the component that injects EventFragment.
 */
public interface EventFragmentComponent {
}
