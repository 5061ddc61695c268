package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

import java.util.List;

/**
 * Starts one platform's SDK; each adapter package has one, named ADSuyiIniter.
 */
public interface ADSuyiAdapterIniter {

    List<String> getSupportADSuyiSdkVersions();

    /**
     * Gets the platform's app settings; extParams carries any extra options.
     */
    void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams);

    String getAdapterVersion();

    ADSuyiAdapterLoader getSuyiAdapterLoader(String platform);

    /**
     * Whether init has already started this platform's SDK.
     */
    boolean inited();
}
