/*
 * A suspend ad shown into a container view, with ready and shown checks.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.ViewGroup;

public interface ADSuyiSuspendAdInfo extends ADSuyiAdInfo {
    void showSuspend(ViewGroup container);

    boolean hasShown();

    boolean isReady();
}
