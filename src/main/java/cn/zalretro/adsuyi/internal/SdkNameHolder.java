/*
 * Lists the SDK names this build supports, as a one-element array.
 */
package cn.zalretro.adsuyi.internal;

/**
 * 记录当前sdk支持的所有sdk名称
 */
public class SdkNameHolder {
    public static final String[] sdkNames = new String[]{
            "calrizo"
    };
}
