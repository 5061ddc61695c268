package com.calrizo.core.cache;

/**
 * A template ad's state: whether its render already failed (reported once).
 */
public class NativeExpressCacheEntry extends CacheEntry {
    /**
     * Set after the first failure is reported, so a later failure is not reported again.
     */
    private boolean failed;

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
