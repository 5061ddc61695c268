package cn.zalretro.adsuyi.adapter.calrizo.nativead;

import com.calrizo.ad.listener.VideoListener;
import com.calrizo.ad.model.INativeAd;

/**
 * Forwards Calrizo video callbacks to the express ad. It is attached only when the ad reports
 * isVideo at construction.
 */
class ExpressVideoListener implements VideoListener {

    public final CalrizoExpressAd expressAd;

    public ExpressVideoListener(CalrizoExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onVideoStart(INativeAd iNativeAd) {
        expressAd.callVideoStart();
    }

    @Override
    public void onVideoPause(INativeAd iNativeAd) {
        expressAd.callVideoPause();
    }

    @Override
    public void onVideoFinish(INativeAd iNativeAd) {
        expressAd.callVideoFinish();
    }

    @Override
    public void onVideoError(INativeAd iNativeAd) {
        // The callback carries no error details, so a fixed code -1 and a fixed message are
        // reported.
        expressAd.callVideoError(-1, "视频播放异常");
    }

}
