package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

import java.util.List;

/**
 * For ad types that may return several ads per request.
 */
public interface ADSuyiAdInfoListListener<T extends ADSuyiAdInfo> extends ADSuyiAdListener {
    /**
     * All ads of one request arrive together in this list.
     */
    void onAdReceive(List<T> adInfos);
}
