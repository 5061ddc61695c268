package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.ad.api.ADSuyiNetworkRequestInfo;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

/**
 * Between a public ad and its presenter: takes the ad's requests and its lifecycle.
 */
public interface AdHandler extends IBaseRelease {
    void setPosId(String posId, int count);

    /**
     * The same as setPosId, with the caller's network request info added.
     */
    void setPosIdWithRequestInfo(String posId, int count, ADSuyiNetworkRequestInfo networkRequestInfo);

    /**
     * Pause and resume are passed on to the presenter's work, following the host's lifecycle.
     */
    void onPaused();

    void onResumed();
}
