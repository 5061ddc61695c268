package unnamed;

/**
 * A screen that shows a banner slot: MainActivity asks it to hide the slot or to match the slot to
 * the ad settings.
 */
public interface AdController {
    void hideAd();

    /**
     * Shows or hides the slot so it matches the stored ad settings.
     */
    void updateAdVisibility();
}
