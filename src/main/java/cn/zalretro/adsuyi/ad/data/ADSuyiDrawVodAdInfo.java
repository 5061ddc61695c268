/*
 * A draw video ad: the app gets its media view for a container, renders it there, and may attach a
 * video listener; it can be released.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;

public interface ADSuyiDrawVodAdInfo extends ADSuyiAdInfo, IBaseRelease {
    View getMediaView(ViewGroup container);

    void render(ViewGroup container);

    void setVideoListener(ADSuyiDrawVodVideoListener videoListener);
}
