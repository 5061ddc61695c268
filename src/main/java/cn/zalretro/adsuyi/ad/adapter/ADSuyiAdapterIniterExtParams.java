package cn.zalretro.adsuyi.ad.adapter;

/**
 * Extra init parameters an adapter may take; AdapterInitManager passes none.
 */
public class ADSuyiAdapterIniterExtParams {
}
