// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
// No ad is served, so no view is ever made: the view's members are left to an ad that would.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.BiddingNotice;

public abstract class NativeExpressADView extends FrameLayout implements BiddingNotice {
    public interface AdData {
        int getAdPatternType();
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract boolean isValid();

    public abstract void destroy();

    public abstract AdData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract void setDownloadConfirmListener(DownloadConfirmListener listener);
}
