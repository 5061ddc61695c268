package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.AutoCloseHelper;

/**
 * Follows the calrizo SDK's interstitial page, which the SDK starts itself: once its content is
 * laid out the page gets the closing countdown, and when the time is up or the user skips, the
 * page closes as the ad's own close button would close it.
 */
class InterstitialLifecycleCallback implements Application.ActivityLifecycleCallbacks, ADSSPAutoCloseView.AutoCloseListener {
    public final InterstitialAdLoader loader;

    public InterstitialLifecycleCallback(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first activity started while no page holds the countdown gets one. Others are
        // ignored until that page is destroyed.
        if (loader.autoCloseActivity == null) {
            loader.autoCloseActivity = activity;
            AutoCloseHelper.showAutoCloseView(activity, loader.closeTime, this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the page that got the countdown clears the hold, so a later page can get its own.
        if (loader.autoCloseActivity == activity) {
            loader.autoCloseActivity = null;
        }
    }

    @Override
    public void onClose() {
        // Close is reported before the countdown is released. A skip ends exactly as the time
        // running out does.
        loader.callClose();
        loader.releaseAutoClose();
    }

    @Override
    public void onSkip() {
        onClose();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
