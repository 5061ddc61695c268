// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.BiddingNotice;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD implements BiddingNotice {
    public interface Listener {
        void onADLoaded(long expireTimestamp);

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADTick(long millisUntilFinished);

        void onADDismissed();
    }

    public interface RewardListener {
        void onReward(Map<String, Object> extra);
    }

    private final Listener listener;

    /**
     * The timeout is ignored; the no-ad answer comes at once.
     */
    public SplashAD(Context context, String posId, Listener listener, int timeout) {
        this.listener = listener;
    }

    public void setRewardListener(RewardListener rewardListener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void fetchAdOnly() {
        AdError.answerNoAd(listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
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
