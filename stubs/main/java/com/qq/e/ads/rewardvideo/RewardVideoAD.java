// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.BiddingNotice;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAD implements BiddingNotice {
    public interface Listener {
        void onADLoad();

        void onVideoCached();

        void onADShow();

        void onADClick();

        void onReward(Map<String, Object> extra);

        void onVideoComplete();

        void onADClose();

        void onError(AdError error);
    }

    private final Listener listener;

    public RewardVideoAD(Context context, String posId, Listener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real ad sends these with its server-side reward callback.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdError.answerNoAd(listener::onError);
    }

    public void showAD() {
    }

    public boolean isValid() {
        return false;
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
