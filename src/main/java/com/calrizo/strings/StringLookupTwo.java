/*
 * Forwards to Utils.rL in the same pattern: a leading null, the arguments, then one int and one
 * long fixed for each method, with the result cast to String.
 */
package com.calrizo.strings;

import com.calrizo.nis.sdkwrapper.Utils;

public class StringLookupTwo {

    /**
     * The two private methods take byte arrays; the public ones take a single String.
     */
    private static String decodeBytesWithKey(byte[] value, String appkey) {
        return (String) Utils.rL(new Object[]{null, value, appkey, 35, 1791772780169L});
    }

    public static String decodeSixth(String appcode) {
        return (String) Utils.rL(new Object[]{null, appcode, 36, 1791772780170L});
    }

    private static String decodeBytes(byte[] value) {
        return (String) Utils.rL(new Object[]{null, value, 34, 1791772780168L});
    }

    public static String decodeSeventh(String inStr) {
        return (String) Utils.rL(new Object[]{null, inStr, 33, 1791772780167L});
    }

}
