/*
 * Wraps a full-screen video loader as an ad info object: showing hands the activity to the loader
 * and marks the ad as shown, and expiry is delegated to the loader.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class ADFullScreenVodInfo extends ADBaseInfo<ADSuyiFullScreenVodAdListener> implements ADSuyiFullScreenVodAdInfo {
    public final ADFullScreenVodLoader loader;
    public boolean shown;

    public ADFullScreenVodInfo(ADSuyiAdapterParams adapterParams, ADFullScreenVodLoader loader) {
        super(adapterParams);
        this.loader = loader;
    }

    @Override
    public void showFullScreenVod(Activity activity) {
        // Without a loader the call is ignored and hasShown stays false; the flag is set before
        // the loader runs, so it records the request to show.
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
