/*
 * Sends both the close and the skip event of the overlaid ADSSPAutoCloseView to
 * KsInterstitialActivity.close, so either one fires the callback, stops the view and finishes the
 * page.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;

class AutoCloseViewListener implements ADSSPAutoCloseView.AutoCloseListener {

    public final KsInterstitialActivity activity;

    public AutoCloseViewListener(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.close();
    }

    @Override
    public void onSkip() {
        activity.close();
    }
}
