/*
 * Network callback that restarts the AdapterRegistry after an error with status -1003, but only
 * once TimeCalibrator has calibrated and while its click count is above zero. Each restart spends
 * one count, so the count bounds how many retries happen.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;

class RetryHandler extends SimpleCallback {

    public final AdapterRegistry owner;

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(int statusCode) {
        // Retry once more after the server time has been calibrated
        if (statusCode == -1003 && TimeCalibrator.getInstance().isCalibrated() && TimeCalibrator.getInstance().getClickCount() > 0) {
            TimeCalibrator.getInstance().decrementClickCount();
            owner.start();
        }
    }

    public RetryHandler(AdapterRegistry owner) {
        this.owner = owner;
    }
}
