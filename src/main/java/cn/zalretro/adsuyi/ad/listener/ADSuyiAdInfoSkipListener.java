package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/**
 * For ad types the user can skip.
 */
public interface ADSuyiAdInfoSkipListener<T extends ADSuyiAdInfo> extends ADSuyiAdInfoListener<T> {
    /**
     * The user skipped this ad before it finished.
     */
    void onAdSkip(T adInfo);
}
