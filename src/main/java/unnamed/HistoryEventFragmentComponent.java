package unnamed;

/**
 * Marks the component that injects HistoryEventFragment.
 */
public interface HistoryEventFragmentComponent {
}
