/*
 * Adapts an inner notice loader to the inner notice ad info interface, delegating display to the
 * loader's adapterShow with the given activity and expiry to the loader's hasExpired.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADInnerNoticeInfo extends ADBaseInfo<ADSuyiInnerNoticeAdListener> implements ADSuyiInnerNoticeAdInfo {

    public final ADInnerNoticeLoader loader;
    public boolean shown;

    public ADInnerNoticeInfo(ADSuyiAdapterParams adapterParams, ADInnerNoticeLoader loader) {
        super(adapterParams);
        this.loader = loader;
    }

    @Override
    public void showInnerNoticeAd(Activity activity) {
        if (loader != null) {
            shown = true;
            loader.adapterShow(activity);
        }
    }

    @Override
    public boolean hasExpired() {
        // A null loader means the ad never expires; otherwise the loader alone decides.
        return loader!=null && loader.hasExpired();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        // Readiness is reported as true whatever the loader's state.
        return true;
    }
}
