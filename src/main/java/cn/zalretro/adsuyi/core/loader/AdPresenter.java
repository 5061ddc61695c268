package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/**
 * Runs an ad's requests for one position and hands the results to the ad's listener.
 */
public interface AdPresenter {
    /**
     * Starts the requests for posId, asking the platforms for count ads.
     */
    void requestAd(ADSuyiPosId posId, int count);

    /**
     * The request fails before any platform is asked.
     */
    void requestFailed(ADSuyiError error);

    void release();
}
