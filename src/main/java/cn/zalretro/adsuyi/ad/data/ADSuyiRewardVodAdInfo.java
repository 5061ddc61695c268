/*
 * A rewarded video ad shown from an activity, exposing a reward map beside ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

import java.util.Map;

public interface ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    void showRewardVod(Activity activity);

    Map<String, Object> getRewardMap();

    boolean hasShown();

    boolean isReady();
}
