/*
 * Two-method listener notified when an operation starts and when it finishes.
 */
package cn.zalretro.adsuyi.a.k.bidding.callback;

public interface BidCallback {
    void onFinish();
    void onStart();
}
