package cn.zalretro.adsuyi.internal.model;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

/**
 * A platform with its rank in the config; equal prices go to the lower rank first.
 */
public class RankedPlatform extends ADSuyiPlatform {
    public int rank;

    public int getRank() {
        return rank;
    }
}
