package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/**
 * For ad types that return one ad per request.
 */
public interface ADSuyiAdInfoListener<T extends ADSuyiAdInfo> extends ADSuyiAdListener {
    /**
     * One ad per call. A failed request calls onAdFailed instead.
     */
    void onAdReceive(T adInfo);
}
