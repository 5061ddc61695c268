/*
 * A lazily created, process-wide singleton that answers an ad position's settings by delegating to
 * AdConfigManager.
 */
package com.calrizo.core.manager;

import com.calrizo.ad.manager.AdConfigManager;
import com.calrizo.core.cache.PosConfig;

public class AdManager {
    private static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second null check, inside the lock, means two threads that both pass the
                // first check still build one instance; volatile makes that instance visible to
                // other threads.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public PosConfig getPosConfig(String posId) {
        return AdConfigManager.getInstance().getAdConfig(posId);
    }
}
