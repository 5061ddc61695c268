/*
 * Turns the ADSuyi SDK's banner listener into three no-argument callbacks, so a caller can react
 * to a banner arriving, failing or closing with plain lambdas. Each event method only invokes its
 * callback and drops the ad info or error.
 */
package unnamed;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

import kotlin.jvm.functions.Function0;

/**
 * Hands a banner's receive, failure and close events to the given callbacks; clicks and exposures
 * need nothing from the app.
 */
public final class AdSuyiListener implements ADSuyiBannerAdListener {
    public final Function0 onReceive;
    public final Function0 onFailed;
    public final Function0 onClose;

    public AdSuyiListener(Function0 onReceive, Function0 onFailed, Function0 onClose) {
        this.onReceive = onReceive;
        this.onFailed = onFailed;
        this.onClose = onClose;
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        onReceive.invoke();
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        // The error is not passed on, so onFailed cannot tell one failure from another.
        onFailed.invoke();
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        onClose.invoke();
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
    }
}
