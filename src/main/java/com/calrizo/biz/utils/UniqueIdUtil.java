package com.calrizo.biz.utils;

import java.util.UUID;

public class UniqueIdUtil {

    /**
     * A random id without dashes, used as a cache key and as input for the machine id.
     */
    public static String generate() {
        // 32 hex characters: the 36-character UUID text without its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
