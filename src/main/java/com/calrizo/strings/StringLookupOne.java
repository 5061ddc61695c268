/*
 * Wraps calls to Utils.rL: each method packs a null, its own arguments and two fixed numbers into
 * an Object array, passes the array on and casts the result to String.
 */
package com.calrizo.strings;

import com.calrizo.nis.sdkwrapper.Utils;

public class StringLookupOne {

    /**
     * The cast throws ClassCastException if Utils.rL returns anything but a String; a null result
     * passes through as null.
     */
    public static String decodeFirst(String inStr, String appkey) {
        return (String) Utils.rL(new Object[]{null, inStr, appkey, 29, 1791772780163L});
    }

    public static String decodeSecond(String inStr, String appkey) {
        return (String) Utils.rL(new Object[]{null, inStr, appkey, 30, 1791772780164L});
    }

    public static String decodeThird(String inStr, String appkey) {
        return (String) Utils.rL(new Object[]{null, inStr, appkey, 31, 1791772780165L});
    }

    public static String decodeFourth(String inStr, String appkey) {
        return (String) Utils.rL(new Object[]{null, inStr, appkey, 32, 1791772780166L});
    }

    private static String decodeFifth(String inStr) {
        return (String) Utils.rL(new Object[]{null, inStr, 28, 1791772780162L});
    }
}
