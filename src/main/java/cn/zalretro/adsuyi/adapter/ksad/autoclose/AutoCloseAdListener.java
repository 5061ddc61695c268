/*
 * Interaction listener for KsInterstitialActivity that forwards show and click to its callback and
 * sets flags the page acts on. onAdShow clears adNotShown so the pending AutoCloseTask leaves the
 * page open. When the overlay was requested, onAdShow looks up the ad's FrameLayout through
 * AdViewFactory; if that lookup gives null or throws, closeOnFail is set instead. onAdClosed goes
 * through activity.close, which fires the callback, stops the overlay and finishes.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import android.widget.FrameLayout;

import cn.zalretro.adsuyi.adapter.ksad.support.AdViewFactory;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.KsInterstitialAd;

class AutoCloseAdListener implements KsInterstitialAd.AdInteractionListener {

    public final KsInterstitialActivity activity;

    public AutoCloseAdListener(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdCloseCallback closeCallback = activity.closeCallback;
        if (closeCallback != null) {
            closeCallback.onAdClicked();
        }
        // On its own this flag changes nothing; only together with closeOnFail does the next
        // onResume close the page.
        activity.clicked = true;
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int i, int i1) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onAdShow() {
        activity.adNotShown = false;
        AdCloseCallback closeCallback = activity.closeCallback;
        if (closeCallback != null) {
            closeCallback.onAdShow();
        }

        // Only set when launch asked for the close view; otherwise nothing is added and
        // closeOnFail stays false.
        if (activity.showAutoCloseView){

            try {

                FrameLayout frameLayout = AdViewFactory.findKsFrameLayout(activity.ad);

                if (frameLayout != null) {
                    ADSuyiLogUtil.d("快手插屏 mFrameLayout 新方案获取成功");
                    activity.addAutoCloseView(frameLayout);
                }
                else {
                    activity.closeOnFail = true;
                    ADSuyiLogUtil.d("快手插屏 mFrameLayout 新方案获取失败，如触发点击将直接关闭广告");
                }
            }
            catch (Exception e){
                // Any exception from the lookup is handled the same way as a null layout.
                activity.closeOnFail = true;
                ADSuyiLogUtil.d("快手插屏 反射异常 触发点击将直接关闭广告");
            }
        }
    }

    @Override
    public void onAdClosed() {
        activity.close();
    }
}
