/*
 * Passes SDK video playback callbacks on to the owning NativeAdInfo2. Start and resume both become
 * callVideoStart; pause, error and completion map to their matching base calls; the ready callback
 * does nothing.
 */
package cn.zalretro.adsuyi.adapter.ksad.nativead;

import com.kwad.sdk.api.KsNativeAd;

import unnamed.StringUtils;

/**
 * 类的作用：视频播放监听器
 */
class NativeVideoListener implements KsNativeAd.VideoPlayListener {

    public final NativeAdInfo2 owner;

    public NativeVideoListener(NativeAdInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoPlayStart() {
        owner.callVideoStart();
    }

    @Override
    public void onVideoPlayResume() {
        owner.callVideoStart();
    }

    @Override
    public void onVideoPlayPause() {
        owner.callVideoPause();
    }

    @Override
    public void onVideoPlayError(int errorCode, int extraCode) {
        // The message is built by StringUtils.concat from both codes and two text fragments. Only
        // errorCode is passed on as the numeric code.
        String errorMsg = StringUtils.concat(errorCode, extraCode, "视频播放错误，错误码：", "，额外信息：");
        owner.callVideoError(errorCode, errorMsg);
    }

    @Override
    public void onVideoPlayReady() {

    }

    @Override
    public void onVideoPlayComplete() {
        owner.callVideoFinish();
    }

}
