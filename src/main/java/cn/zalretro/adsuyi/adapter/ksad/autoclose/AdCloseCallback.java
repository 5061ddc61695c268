/*
 * Declares the click, show and close events an interstitial page reports back.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

/**
 * 插屏页面的广告事件，交给加载器
 */
public interface AdCloseCallback {
    void onAdClicked();

    void onAdShow();

    void onAdClosed();
}
