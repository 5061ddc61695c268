package cn.zalretro.adsuyi.parallel.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

/**
 * 并发请求结果回调
 */
public interface ParallelResultListener {

    /**
     * 成功结果回调
     *
     * @param data 结果数据
     */
    void onResult(ADSuyiPlatformPosId data);

    /**
     * 没有返回结果
     */
    void onNoResult();

}
