/*
 * Forwards to Utils.rL with an Object array holding a leading null, the arguments, and a fixed int
 * and long for each method, then casts the return value to String.
 */
package com.calrizo.strings;

import com.calrizo.nis.sdkwrapper.Utils;

public class StringLookupThree {

    public static String decodeEighth(String appCode, String appkey) {
        return (String) Utils.rL(new Object[]{null, appCode, appkey, 38, 1791772780172L});
    }

    public static String decodeNinth(String appCode) {
        return (String) Utils.rL(new Object[]{null, appCode, 40, 1791772780174L});
    }

    public static String decodeTenth(String appcode) {
        return (String) Utils.rL(new Object[]{null, appcode, 37, 1791772780171L});
    }

    /**
     * Unlike the other methods here, this one takes a byte array as its first argument instead of
     * a String.
     */
    private static String decodeBytesWithSalt(byte[] value, String appkey) {
        return (String) Utils.rL(new Object[]{null, value, appkey, 39, 1791772780173L});
    }

}
