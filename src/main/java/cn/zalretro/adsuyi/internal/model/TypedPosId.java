package cn.zalretro.adsuyi.internal.model;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

/**
 * A position with its ad source type from the config.
 */
public class TypedPosId extends ADSuyiPosId {
    public int type;

    public int getType() {
        return type;
    }
}
