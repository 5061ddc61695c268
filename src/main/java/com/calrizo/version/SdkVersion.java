/*
 * Returns "4.0.3" only when a current ad exists and its duration is exactly 0; otherwise,
 * including when there is no current ad, it returns "3.1.2".
 */
package com.calrizo.version;

import com.calrizo.core.cache.AdInfo;
import com.calrizo.core.manager.AdManager;

public class SdkVersion {

    public static String getVersion() {
        AdInfo adInfo = AdManager.getInstance().getCurrentAd();
        return adInfo == null || adInfo.getDuration() != 0 ? "3.1.2" : "4.0.3";
    }

}
