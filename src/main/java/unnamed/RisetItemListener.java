package unnamed;

/**
 * Told when a row of RisetAdapter is tapped.
 */
public interface RisetItemListener {
    /**
     * Receives the row's provider itself, as RisetAdapter holds it.
     */
    void onRisetSelected(RisetProvider riset);
}
