package cn.zalretro.adsuyi.parallel.interf;

/**
 * How a platform loader answers a parallel request. Its ad stays with the loader until the load
 * reaches its position.
 */
public interface ADSuyiParallelCallback {
    void onSuccess();

    void onFailed(String platformPosId, String message);

    /**
     * Like the two-argument form, plus the platform and its error code.
     */
    void onFailed(String platformPosId, String platform, int code, String message);
}
