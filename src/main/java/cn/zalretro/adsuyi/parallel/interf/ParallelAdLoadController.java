package cn.zalretro.adsuyi.parallel.interf;

/**
 * A platform loader that can request its ad ahead of the waterfall.
 */
public interface ParallelAdLoadController {
    void parallelLoad(ADSuyiPreLoadParams preLoadParams, String adType, ADSuyiParallelCallback callback);

    boolean checkAdapterParallelLoad();
}
