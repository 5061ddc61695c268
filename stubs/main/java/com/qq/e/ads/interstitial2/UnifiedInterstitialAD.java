// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.BiddingNotice;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD implements BiddingNotice {
    public interface Listener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();

        void onVideoCached();

        void onVideoComplete();
    }

    private final Listener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, Listener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real ad applies these options to its video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdError.answerNoAd(listener::onNoAD);
    }

    public void loadFullScreenAD() {
        AdError.answerNoAd(listener::onNoAD);
    }

    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public boolean isValid() {
        return false;
    }

    public void destroy() {
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotice(int price) {
    }

    @Override
    public void sendLossNotice(int winPrice, int reason) {
    }
}
