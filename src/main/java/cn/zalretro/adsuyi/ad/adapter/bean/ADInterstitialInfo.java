/*
 * Adapts an interstitial loader to the interstitial ad info interface: showInterstitial forwards
 * the activity to the loader when one exists, flagging the ad as shown, and hasExpired asks the
 * same loader.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADInterstitialInfo extends ADBaseInfo<ADSuyiInterstitialAdListener> implements ADSuyiInterstitialAdInfo {

    public final ADInterstitialLoader loader;
    public boolean shown;

    public ADInterstitialInfo(ADSuyiAdapterParams adapterParams, ADInterstitialLoader loader) {
        super(adapterParams);
        this.loader = loader;
    }

    @Override
    public void showInterstitial(Activity activity) {
        // A null loader turns showing into a no-op, so hasShown stays false and hasExpired returns
        // false.
        if (loader!=null){
            shown = true;
            loader.adapterShow(activity);
        }
    }

    @Override
    public boolean hasExpired() {
        return loader!=null && loader.hasExpired();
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
