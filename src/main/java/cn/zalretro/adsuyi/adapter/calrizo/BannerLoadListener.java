/*
 * Relays the calrizo SDK's banner callbacks to BannerAdLoader. The received ad is kept on the
 * loader and its bid price passed with the success. Failure, exposure, click and close each become
 * the loader's matching call.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.bean.BannerAdInfo;
import com.calrizo.ad.listener.BannerAdListener;

/**
 * 天目Banner广告回调：收到的广告交给加载器，事件转给它
 */
class BannerLoadListener implements BannerAdListener {
    public final BannerAdLoader loader;

    public BannerLoadListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(BannerAdInfo adInfo) {
        // Stored before callSuccess, so the ad is already on the loader when success is handled.
        loader.bannerAdInfo = adInfo;
        loader.callSuccess(adInfo.getBidPrice());
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(BannerAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(BannerAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(BannerAdInfo adInfo) {
        loader.callClose();
    }
}
