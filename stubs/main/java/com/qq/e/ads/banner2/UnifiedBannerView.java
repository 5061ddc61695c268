// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.BiddingNotice;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout implements BiddingNotice {
    public interface Listener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    private final Listener listener;

    public UnifiedBannerView(Activity activity, String posId, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Ignored here; the real banner reloads itself at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdError.answerNoAd(listener::onNoAD);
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
