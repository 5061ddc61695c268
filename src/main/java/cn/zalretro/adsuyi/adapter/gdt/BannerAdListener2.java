/*
 * Relays the GDT SDK's UnifiedBannerView callbacks to BannerAdLoader. On receipt it parses the
 * banner's material and reports success with the view's eCPM; the other events map onto the
 * loader's matching calls.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 广点通Banner广告回调：转给加载器
 */
class BannerAdListener2 implements UnifiedBannerView.Listener {
    public final BannerAdLoader loader;

    public BannerAdListener2(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADReceive() {
        // With no banner view on the loader there is nothing to parse or price, and this callback
        // reports nothing.
        if (loader.bannerView == null) {
            return;
        }
        // The material goes to loader.rM before callSuccess runs.
        loader.rM(MaterialParser.parseBannerMaterial(loader.bannerView));
        loader.callSuccess(loader.bannerView.getECPM());
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        loader.callExpose();
    }

    @Override
    public void onADClicked() {
        loader.callClick();
    }

    @Override
    public void onADClosed() {
        loader.callClose();
    }
}
