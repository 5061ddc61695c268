package com.calrizo.nis.sdkwrapper;

/**
 * Stand-in for the calrizo SDK's protected-code wrapper. The real class runs method bodies that
 * were moved out of the Java code (storage, response handling, string lookups) from a native
 * library, which is not available. This plain stand-in runs none of them: rL does nothing and
 * returns null, so every body that rests on it does nothing and yields null.
 */
public class Utils {

    public static Object rL(Object[] args) {
        return null;
    }
}
