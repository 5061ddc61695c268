package cn.zalretro.adsuyi.bid;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/**
 * What a bidding loader is set up with before it bids: the ad, the request and the SDK listener
 * its ad will later be handed to.
 */
public class ADSuyiBidParams {
    /**
     * A plain holder: setters replace the values and nothing is checked, so any field is null
     * until it is set.
     */
    public ADSuyiAd suyiAd;
    public ADSuyiAdapterParams adapterParams;
    /**
     * The listener the ad is later handed to, not the bidding callback.
     */
    public ADSuyiAdListener listener;

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public void setSuyiAd(ADSuyiAd suyiAd) {
        this.suyiAd = suyiAd;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public ADSuyiAdListener getListener() {
        return listener;
    }

    public void setListener(ADSuyiAdListener listener) {
        this.listener = listener;
    }
}
