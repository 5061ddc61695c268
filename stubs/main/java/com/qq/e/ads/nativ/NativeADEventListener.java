// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
