// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeUnifiedAD {
    public interface Listener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    private final Listener listener;

    public NativeUnifiedAD(Context context, String posId, Listener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError.answerNoAd(listener::onNoAD);
    }
}
