package cn.zalretro.adsuyi.parallel.interf;

public interface ADSuyiParallelType {

    /**
     * 1 when the platform's ads are loaded in parallel, else 0.
     */
    int getParallelType();
}
