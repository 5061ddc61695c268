package cn.zalretro.adsuyi.ad.listener;

/**
 * Result of one platform adapter's init.
 */
public interface ADSSPInitListener {

    /**
     * Each call names the platform and the version of its SDK.
     */
    void success(int platform, String sdkVerName);

    void failed(int platform, String sdkVerName, int code, String msg);
}
