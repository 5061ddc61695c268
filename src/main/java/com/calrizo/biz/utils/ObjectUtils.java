/*
 * Null and non-null checks written as methods.
 */
package com.calrizo.biz.utils;

public class ObjectUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
