/*
 * Holds one express native ad view and installs the shared download-confirm listener on it when
 * enabled. renderInto wraps the view in a new full-size FrameLayout, inserts that wrapper at index
 * 0 of the given container, then calls render. isValid2 returns false when the view is missing,
 * and otherwise returns the view's own validity.
 */
package cn.zalretro.adsuyi.adapter.gdt.nativeads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.adapter.gdt.manager.DownloadConfirmHelper;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeExpressContainer {
    public final NativeExpressADView adView;

    public NativeExpressContainer(NativeExpressADView adView) {
        this.adView = adView;
        if(DownloadConfirmHelper.isDownloadConfirmEnabled() && adView != null){
            adView.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public void renderInto(ViewGroup contentContainer) {
        //将返回的广告容器添加到对应的父容器中
        FrameLayout adViewContainer = new FrameLayout(contentContainer.getContext());
        // Index 0 places the wrapper before any children the container already has.
        contentContainer.addView(adViewContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ADSuyiViewUtil.addAdViewToAdContainer(adViewContainer, adView);
        adView.render();
    }

    public boolean isValid2(){
        if(getAdView() == null){
            return false;
        }
        return getAdView().isValid();
    }

}
