/*
 * An interstitial ad shown from an activity, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    void showInterstitial(Activity activity);

    boolean hasShown();

    boolean isReady();
}
