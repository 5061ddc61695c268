package com.calrizo.ad.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's launch settings from the network. Its config server is not part of the tree, so the
 * defaults hold: launches are debounced and no URL is exempt.
 */
public class SdkConfig2 {
    private static volatile SdkConfig2 instance;

    public static SdkConfig2 getInstance() {
        if (instance == null) {
            synchronized (SdkConfig2.class) {
                if (instance == null) {
                    instance = new SdkConfig2();
                }
            }
        }
        return instance;
    }

    public List<String> getLaunchWhiteList() {
        // A new empty list on each call, so changes a caller makes to it are not kept.
        return new ArrayList<>();
    }

    public boolean isLaunchInterceptEnabled() {
        return true;
    }
}
