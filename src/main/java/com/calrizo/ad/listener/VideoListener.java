/*
 * Callbacks for the playback stages of a native ad's video, each naming the ad.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.model.INativeAd;

public interface VideoListener {

    void onVideoStart(INativeAd nativeAd);

    void onVideoPause(INativeAd nativeAd);

    void onVideoFinish(INativeAd nativeAd);

    void onVideoError(INativeAd nativeAd);
}
