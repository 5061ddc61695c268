package cn.zalretro.adsuyi.ad.data;

/**
 * One ad a platform returned. Its position id is the platform's own, which keys deep close.
 */
public interface ADSuyiAdInfo {
    /**
     * This is not the app's own position id, and the base info returns "" before its params are
     * set.
     */
    String getPosId();
}
