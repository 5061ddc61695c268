// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    public interface Listener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    private final Listener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, Listener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real ad applies these to its video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        AdError.answerNoAd(listener::onNoAD);
    }
}
