/*
 * Receives an interstitial ad's events as its listener through AdReceiveHandler, creating an
 * AdStateFlags entry for each delivered ad. Its only behavior of its own is the close hook, which
 * logs a close event with the ad type, position and trace id.
 */
package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.bean.InterstitialAdInfo;
import com.calrizo.ad.listener.InterstitialAdListener;
import com.calrizo.ad.presenter.AdReceiveHandler;
import com.calrizo.ad.presenter.AdStateFlags;
import com.calrizo.request.EventLogger;

public class InterstitialAdPresenter extends AdReceiveHandler<AdStateFlags, InterstitialAdInfo, InterstitialAdListener, InterstitialAd>
        implements InterstitialAdListener {

    public InterstitialAdPresenter(InterstitialAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public AdStateFlags newCacheEntry() {
        return new AdStateFlags();
    }

    @Override
    public void onAdClose() {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
    }
}
