/*
 * Forwards full-screen video events to the caller's listener and makes sure the caller sees
 * onAdReceive before onVideoCache, whatever order the platform reports them in. The two flags
 * record which event has arrived, and whichever arrives second triggers the cache callback.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADFullScreenVodInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class ADFullScreenVodListener extends ADBaseListener<ADSuyiFullScreenVodAdListener> {

    public boolean received;
    public boolean cached;

    public ADFullScreenVodListener(String posId, String platform, ADSuyiFullScreenVodAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADFullScreenVodInfo vodInfo) {
        if (getAdListener() != null) {
            received = true;
            getAdListener().onAdReceive(vodInfo);
            // Example: if the cache arrives first, cached becomes true and nothing is forwarded;
            // the later receive then forwards onAdReceive followed by onVideoCache.
            if (cached) {
                getAdListener().onVideoCache(vodInfo);
            }
        }
    }

    public void onVideoCache(ADFullScreenVodInfo vodInfo) {
        // Set even without a caller listener, so a later onAdReceive still replays the cache.
        cached = true;
        if (getAdListener() != null) {
            if (received) {
                getAdListener().onVideoCache(vodInfo);
            }
        }
    }

    public void onVideoComplete(ADFullScreenVodInfo vodInfo) {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(vodInfo);
        }
    }

    public void onVideoError(ADFullScreenVodInfo vodInfo, int errCode, String errString) {
        if (getAdListener() != null) {
            // Wraps the code and message in an ADSuyiError for the caller.
            getAdListener().onVideoError(vodInfo, new ADSuyiError(errCode, errString));
        }
    }

}
