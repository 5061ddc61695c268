/*
 * Wraps a loaded suspend ad, delegating expiry and display to its ADSuspendLoader and marking
 * itself shown when a show is requested.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSuspendLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiSuspendAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;

public class ADSuspendInfo extends ADBaseInfo<ADSuyiSuspendAdListener> implements ADSuyiSuspendAdInfo {

    public final ADSuspendLoader suspendLoader;
    public boolean shown;

    public ADSuspendInfo(ADSuyiAdapterParams adapterParams, ADSuspendLoader loader) {
        super(adapterParams);
        this.suspendLoader = loader;
    }

    @Override
    public boolean hasExpired() {
        ADBaseLoader loader = suspendLoader;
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
    public void showSuspend(ViewGroup container) {
        // With a null loader the container is left untouched and shown stays false.
        if(suspendLoader != null){
            shown = true;
            // Clears the container before the loader draws into it, so earlier views are not left
            // behind. The container must be non-null whenever a loader is present.
            container.removeAllViews();
            suspendLoader.adapterShow(container);
        }
    }
}
