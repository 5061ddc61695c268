package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Reads the app's local extra settings (ADSuyiExtraParams' extra map) an adapter understands.
 */
public class ADSSPExtraUtil {

    /**
     * The value under key when it is of the default's type; otherwise, or with no map, the
     * default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtraMapValue(ADExtraData extraData, String key, T defaultValue) {
        if (extraData == null || extraData.getExtraMap() == null) {
            return defaultValue;
        }
        Object value = extraData.getExtraMap().get(key);
        // A null default always comes back null. Example: with default 0 (an Integer) and a stored
        // Long 5, the result is 0.
        if (value != null && defaultValue != null && defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        return defaultValue;
    }
}
