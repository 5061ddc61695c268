/*
 * An in-app notice ad shown from an activity, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiInnerNoticeAdInfo extends ADSuyiAdInfo {
    void showInnerNoticeAd(Activity activity);

    boolean hasShown();

    boolean isReady();
}
