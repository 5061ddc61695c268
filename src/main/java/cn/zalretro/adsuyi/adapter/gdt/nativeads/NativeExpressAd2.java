/*
 * Wraps an express native ad view as the base class's express info. The constructor marks the ad
 * as video from its bound data and registers itself as the view's media listener. When enabled, it
 * also installs the shared download-confirm listener. Video callbacks from the view are then
 * forwarded to the base class's callVideo methods. Display, expiry, bidding reports, rendering and
 * release all delegate to the wrapped view.
 */
package cn.zalretro.adsuyi.adapter.gdt.nativeads;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;
import cn.zalretro.adsuyi.adapter.gdt.manager.DownloadConfirmHelper;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

public class NativeExpressAd2 extends ADNativeExpressInfo<NativeExpressADView> implements NativeExpressMediaListener{
    public NativeExpressAd2(NativeExpressADView adInfo) {
        super(adInfo);
        if(adInfo == null){
            return;
        }
        // Only pattern type 2 is treated as video, and with no bound data the ad counts as
        // non-video.
        boolean isVideoPattern = adInfo.getBoundData() != null && adInfo.getBoundData().getAdPatternType() == 2;
        setIsVideo(isVideoPattern);
        // Registering here is what routes the view's video events to the callVideo methods below.
        adInfo.setMediaListener(NativeExpressAd2.this);
        if(DownloadConfirmHelper.isDownloadConfirmEnabled()){
            adInfo.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    @Override
    public View getNativeExpressAdView(ViewGroup parent) {
        // The ad view itself is the display view, and parent is not used.
        return getAdInfo();
    }

    @Override
    public boolean hasExpired() {
        // A missing view counts as expired, the same as an invalid one.
        if(getAdInfo() != null){
            return !getAdInfo().isValid();
        }
        return true;
    }

    @Override
    public void adapterBiddingResult(int price, ArrayList<Double> secondPrices) {

    }

    @Override
    public void adapterBiddingCentResult(int winner, ArrayList<Integer> losers) {
        // Only a winner value of 99 reports a win, passing the losers. Any other value reports a
        // loss with the winner value and the losers.
        if(winner == 99){
            BiddingResultHelper.reportWin(getAdInfo(), losers);
        }else {
            BiddingResultHelper.reportLoss(getAdInfo(), winner, losers);
        }
    }

    @Override
    public void adapterRender(ViewGroup adContainer) {
        // adContainer is not used; render is called on the wrapped view only.
        if(getAdInfo() != null){
            getAdInfo().render();
        }
    }

    @Override
    public void releaseAdapter() {
        if(getAdInfo() != null){
            getAdInfo().destroy();
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        callVideoLoad();
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        callVideoStart();
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        callVideoPause();
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        callVideoFinish();
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The ad error's code and message are forwarded unchanged.
        callVideoError(adError.getErrorCode(),adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }
}
