/*
 * A banner ad shown into a container, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.ViewGroup;

public interface ADSuyiBannerAdInfo extends ADSuyiAdInfo {
    void showBanner(ViewGroup container);

    boolean hasShown();

    boolean isReady();
}
