package cn.zalretro.adsuyi.adapter.calrizo.nativead;

import com.calrizo.ad.listener.VideoListener;
import com.calrizo.ad.model.INativeAd;

/**
 * Forwards Calrizo video callbacks to the native ad. It is registered only for ads that report
 * isVideo.
 */
class NativeVideoListener implements VideoListener {

    public final CalrizoNativeAd nativeAd;

    public NativeVideoListener(CalrizoNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onVideoStart(INativeAd iNativeAd) {
        nativeAd.callVideoStart();
    }

    @Override
    public void onVideoPause(INativeAd iNativeAd) {
        nativeAd.callVideoPause();
    }

    @Override
    public void onVideoFinish(INativeAd iNativeAd) {
        nativeAd.callVideoFinish();
    }

    @Override
    public void onVideoError(INativeAd iNativeAd) {
        // The callback carries no error details, so a fixed code -1 and a fixed message are
        // reported.
        nativeAd.callVideoError(-1, "视频播放异常");
    }

}
