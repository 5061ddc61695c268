package com.calrizo.ad.manager;

import com.calrizo.ad.cache.ForegroundTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the deep links the SDK launched, so that a launch counts only if the app then went to the
 * background.
 */
public class ServiceApi {
    /**
     * Plain HashMap with no locking. Only presence of a key is read, never the stored state value.
     */
    private final Map<String, Integer> launchStates = new HashMap<>();
    private ForegroundTracker tracker;

    private static volatile ServiceApi instance;

    public static ServiceApi getInstance() {
        if (instance == null) {
            synchronized (ServiceApi.class) {
                if (instance == null) {
                    instance = new ServiceApi();
                }
            }
        }
        return instance;
    }

    public void putLaunchState(String key, int state) {
        // The tracker exists only after the first recorded launch. Until then isInBackground is
        // always false.
        if (tracker == null) {
            tracker = new ForegroundTracker();
        }
        launchStates.put(key, state);
    }

    public void removeLaunchState(String key) {
        launchStates.remove(key);
    }

    public boolean isInBackground(String key) {
        // True only for a recorded key while the tracker reports state 2.
        return launchStates.containsKey(key) && tracker != null && tracker.getForegroundState() == 2;
    }
}
