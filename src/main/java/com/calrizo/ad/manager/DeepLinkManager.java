package com.calrizo.ad.manager;

/**
 * Clears what an ad left in the jump managers when it is destroyed.
 */
public class DeepLinkManager {
    private static volatile DeepLinkManager instance;

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * With the launch state gone, isInBackground for this key is false from now on.
     */
    public void clear(String adKey) {
        AdJumpManager.getInstance().removeListener(adKey);
        ServiceApi.getInstance().removeLaunchState(adKey);
    }
}
