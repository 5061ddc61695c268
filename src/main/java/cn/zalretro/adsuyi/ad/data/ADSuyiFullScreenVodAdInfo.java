/*
 * A full-screen video ad shown from an activity, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiFullScreenVodAdInfo extends ADSuyiAdInfo {
    void showFullScreenVod(Activity activity);

    boolean hasShown();

    boolean isReady();
}
