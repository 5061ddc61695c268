package unnamed;

/**
 * A screen that shows the event list and redraws it when the list changes, with or without its
 * ads.
 */
public interface EventSource {
    void onListUpdated();

    /**
     * Same as onListUpdated, but with the ad rows included.
     */
    void onListUpdatedWithAds();
}
