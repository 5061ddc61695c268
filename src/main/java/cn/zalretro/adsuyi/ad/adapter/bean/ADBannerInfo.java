/*
 * Wraps a banner loader as an ad info object: showBanner clears the given container and hands it
 * to the loader, recording that a show was requested, while expiry is read from the loader.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiBannerAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADBannerInfo extends ADBaseInfo<ADSuyiBannerAdListener> implements ADSuyiBannerAdInfo{
    public final ADBannerLoader loader;
    public boolean shown;

    public ADBannerInfo(ADSuyiAdapterParams params,ADBannerLoader loader) {
        super(params);
        this.loader = loader;
    }

    @Override
    public void showBanner(ViewGroup container) {
        // With no loader the call does nothing and hasShown stays false; when a loader exists the
        // container must be non-null, and its old views are cleared before the loader draws into
        // it.
        if (loader!=null){
            shown = true;
            container.removeAllViews();
            loader.adapterShow(container);
        }
    }

    @Override
    public boolean hasExpired() {
        return loader != null && loader.hasExpired();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
