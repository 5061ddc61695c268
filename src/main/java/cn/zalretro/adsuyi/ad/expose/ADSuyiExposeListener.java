/*
 * Receives the single exposure callback from ADSuyiExposeChecker.
 */
package cn.zalretro.adsuyi.ad.expose;

public interface ADSuyiExposeListener {
    void onExpose();
}
