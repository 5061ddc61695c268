package com.calrizo.ad.manager;

import com.calrizo.core.cache.PosConfig;

/**
 * The network's SDK settings. Its config server is not part of the tree, so the defaults hold:
 * no mock data, a confirmation before leaving the app, default position settings.
 */
public class AdConfigManager {
    private static volatile AdConfigManager instance;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always false here.
     */
    public boolean isMockEnabled() {
        return false;
    }

    /**
     * Always true here.
     */
    public boolean isJumpConfirmEnabled() {
        return true;
    }

    /**
     * Returns a new PosConfig from null on every call, whatever posId is.
     */
    public PosConfig getAdConfig(String posId) {
        return new PosConfig(null);
    }
}
