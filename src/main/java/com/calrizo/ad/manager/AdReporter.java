package com.calrizo.ad.manager;

import com.calrizo.biz.utils.LogUtils;

import java.util.List;

/**
 * Reports what an answer held. The network's report server is not part of the tree, so the report
 * goes to the SDK's debug log.
 */
public class AdReporter {
    private static volatile AdReporter instance;

    public static AdReporter getInstance() {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    public void reportAdIds(String requestTag, List<String> adIds) {
        // The list prints through its toString. A null list prints as "null".
        LogUtils.d("request " + requestTag + " ads " + adIds);
    }
}
