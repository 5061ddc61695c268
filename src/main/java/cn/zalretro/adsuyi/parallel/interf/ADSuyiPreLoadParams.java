/*
 * Holds the three values a parallel request is given: the ad, its listener and the adapter
 * parameters. They are plain mutable fields with getters and setters, and nothing is checked, so a
 * field left unset reads as null.
 */
package cn.zalretro.adsuyi.parallel.interf;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/**
 * What a platform loader is given for a parallel request.
 */
public class ADSuyiPreLoadParams {
    public ADSuyiAd suyiAd;
    public ADSuyiAdListener listener;
    public ADSuyiAdapterParams adapterParams;

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public void setSuyiAd(ADSuyiAd suyiAd) {
        this.suyiAd = suyiAd;
    }

    public ADSuyiAdListener getListener() {
        return listener;
    }

    public void setListener(ADSuyiAdListener listener) {
        this.listener = listener;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }
}
