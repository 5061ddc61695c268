package com.calrizo.ad.manager;

/**
 * The time by the network's clock. The server that would correct it is not part of the tree, so it
 * is the local clock.
 */
public class ServerTimeManager {
    private static volatile ServerTimeManager instance;

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            synchronized (ServerTimeManager.class) {
                if (instance == null) {
                    instance = new ServerTimeManager();
                }
            }
        }
        return instance;
    }

    public long getCurrentTime() {
        // Wall-clock milliseconds since the epoch. It moves when the device clock is changed.
        return System.currentTimeMillis();
    }
}
