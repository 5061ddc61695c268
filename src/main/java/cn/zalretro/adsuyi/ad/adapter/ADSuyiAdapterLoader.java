package cn.zalretro.adsuyi.ad.adapter;

/**
 * Loads ads of type T for one platform and reports them to a listener of type L.
 */
public interface ADSuyiAdapterLoader<T, L> {
}
