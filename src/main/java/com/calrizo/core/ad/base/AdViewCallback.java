package com.calrizo.core.ad.base;

/**
 * Visibility callbacks of an ad view: first shown, and exposure counted.
 */
public interface AdViewCallback {

    /**
     * AdView.notifyVisible calls this once, right after onViewExpose.
     */
    void onViewShow();

    void onViewExpose();
}
