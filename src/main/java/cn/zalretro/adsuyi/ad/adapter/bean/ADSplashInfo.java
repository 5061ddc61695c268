/*
 * Wraps a loaded splash ad, delegating expiry and display to its ADSplashLoader and preparing the
 * container's skip view before the loader renders into it.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSplashLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiSplashAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public class ADSplashInfo extends ADBaseInfo<ADSuyiSplashAdListener> implements ADSuyiSplashAdInfo {

    public final ADSplashLoader splashLoader;
    public boolean shown;

    public ADSplashInfo(ADSuyiAdapterParams adapterParams, ADSplashLoader loader) {
        super(adapterParams);
        this.splashLoader = loader;
    }

    @Override
    public boolean hasExpired() {
        ADBaseLoader loader = splashLoader;
        if(loader != null){
            return loader.hasExpired();
        }
        return false;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        // Always true; readiness is not checked against the loader.
        return true;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        // Both the loader and the container must be non-null; otherwise the call is ignored and
        // shown stays false.
        if(splashLoader != null && container != null){
            shown = true;
            // The skip view is set up before adapterShow. If the loader reports a skip view, the
            // container adds it and starts its countdown; otherwise any custom skip view is
            // removed.
            if(splashLoader.isSetSkipView()){
                container.addSkipView();
                container.startCountDown();
            }else{
                container.removeCustomSkipView();
            }
            splashLoader.adapterShow(container);
        }
    }

}
