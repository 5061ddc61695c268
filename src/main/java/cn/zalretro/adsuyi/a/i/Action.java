package cn.zalretro.adsuyi.a.i;

/**
 * Work held back until the SDK's config has arrived (or its request failed).
 */
public interface Action {
    /**
     * Takes no arguments, so anything it needs must be captured when it is queued.
     */
    void execute();
}
