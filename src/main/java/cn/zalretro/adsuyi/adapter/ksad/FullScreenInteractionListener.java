/*
 * Forwards full-screen video playback and interaction events to the loader; page dismissal is
 * reported as the close, and a skip reports nothing.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * 快手全屏视频的播放和交互事件
 */
class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVodAdLoader loader;

    public FullScreenInteractionListener(FullScreenVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onPageDismiss() {
        loader.callClose();
    }

    @Override
    public void onVideoPlayError(int errorCode, int extraCode) {
        // The extra code is appended to the message, so extra code 3 gives "视频播放错误，额外信息：3", with
        // the error code passed unchanged.
        loader.callVideoError(errorCode, "视频播放错误，额外信息：" + extraCode);
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    /**
     * The video starting is the ad's exposure.
     */
    @Override
    public void onVideoPlayStart() {
        loader.callExpose();
    }

    @Override
    public void onSkippedVideo() {
    }
}
