/*
 * Wraps a loaded rewarded-video ad for the caller, delegating expiry and display to the
 * ADRewardLoader given at construction and recording whether a show was requested. The reward map
 * is created lazily, so callers always get a non-null map.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import java.util.HashMap;
import java.util.Map;

public class ADRewardInfo extends ADBaseInfo<ADSuyiRewardVodAdListener> implements ADSuyiRewardVodAdInfo {

    public final ADRewardLoader rewardLoader;
    /**
     * Set by showRewardVod before the loader shows the ad and never cleared, so hasShown stays
     * true after one show request.
     */
    public boolean shown;
    public Map rewardMap;

    public ADRewardInfo(ADSuyiAdapterParams adapterParams, ADRewardLoader loader) {
        super(adapterParams);
        this.rewardLoader = loader;
    }

    public void setRewardMap(Map<String, Object> rewardMap){
        this.rewardMap = rewardMap;
    }

    @Override
    public Map<String, Object> getRewardMap() {
        if(rewardMap == null){
            // Lazily creates an empty mutable map so getRewardMap never returns null; entries
            // added by callers are kept in this field.
            rewardMap = new HashMap<>();
        }
        return rewardMap;
    }

    @Override
    public boolean hasExpired() {
        ADBaseLoader loader = rewardLoader;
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
    public void showRewardVod(Activity activity) {
        // With a null loader nothing happens and shown stays false.
        if(rewardLoader != null){
            shown = true;
            rewardLoader.adapterShow(activity);
        }
    }

}
