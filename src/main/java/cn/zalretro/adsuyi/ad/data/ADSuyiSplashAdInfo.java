/*
 * A splash ad shown into the SDK's splash container, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public interface ADSuyiSplashAdInfo extends ADSuyiAdInfo {
    void showSplash(ADSuyiSplashAdContainer container);

    boolean hasShown();

    boolean isReady();
}
