/*
 * Forwards rewarded-video events to the caller's listener and skips each one when no listener is
 * set. received and cached place the cache event after onAdReceive, whatever order the platform
 * reports them in.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADRewardInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADRewardListener extends ADBaseListener<ADSuyiRewardVodAdListener> {

    public boolean received;
    public boolean cached;

    public ADRewardListener(String posId, String platform, ADSuyiRewardVodAdListener adListener) {
        super(posId, platform, adListener);
    }

    @Override
    public void onAdFailed(int errCode, String errString) {
        super.onAdFailed(errCode, errString);
    }

    public void onAdReceive(ADRewardInfo adInfo) {
        if (getAdListener() != null) {
            received = true;
            getAdListener().onAdReceive(adInfo);
            // Replays a cache that arrived before the receive, so an earlier cache report is
            // delivered right after onAdReceive.
            if (cached) {
                getAdListener().onVideoCache(adInfo);
            }
        }
    }

    public void onVideoCache(ADRewardInfo adInfo) {
        // Recorded before the listener check so an early cache is not lost; it is forwarded now
        // only if the receive was already delivered.
        cached = true;
        if (getAdListener() != null) {
            if (received) {
                getAdListener().onVideoCache(adInfo);
            }
        }
    }

    public void onVideoComplete(ADRewardInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(adInfo);
        }
    }

    public void onReward(ADRewardInfo adInfo) {
        if (getAdListener() != null) {
            // The reward is forwarded as is; this class does not check whether the video
            // completed.
            getAdListener().onReward(adInfo);
        }
    }

    public void onVideoError(ADRewardInfo adInfo, int errCode, String errString) {
        if (getAdListener() != null) {
            getAdListener().onVideoError(adInfo, new ADSuyiError(errCode, errString));
        }
    }

}
