// Stand-in for the GDT ad SDK (com.qq.e), which can't be had: only what the GDT adapter calls. It
// serves no ads: every load answers "no ad" (AdError.NO_AD) on the main thread.
package com.qq.e.comm;

/** The auction result an ad is told; nothing is sent. */
public interface BiddingNotice {
    int getECPM();

    void sendWinNotice(int price);

    void sendLossNotice(int winPrice, int reason);
}
