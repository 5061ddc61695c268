/*
 * Makes a splash out of a native express load: the first returned view is wrapped into the
 * loader's flowAd, its material is uploaded under the "splash" key, and success is reported with
 * the view's eCPM. Exposure, click, render failure and close are then reported to the same loader.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;
import cn.zalretro.adsuyi.adapter.gdt.nativeads.NativeExpressContainer;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通模板开屏回调：收到的第一条模板广告作为开屏展示
 */
class FlowSplashListener implements NativeExpressAD.Listener {
    public final SplashAdLoader loader;

    public FlowSplashListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        if (views == null || views.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        // Only the first view is used, and any further views in the list are dropped, so a request
        // for several still yields one splash.
        NativeExpressADView view = views.get(0);
        loader.flowAd = new NativeExpressContainer(view);
        loader.uploadMaterialMap("splash", MaterialParser.parseNativeExpressMaterial(view));
        loader.callSuccess(view.getECPM());
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // A splash that cannot be drawn ends at once, as one without a view does.
        loader.callClose();
    }

    /**
     * A successful render reports nothing, because success was already sent from onADLoaded with
     * the view's eCPM.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        loader.callExpose();
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        loader.callClick();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        loader.callClose();
    }
}
