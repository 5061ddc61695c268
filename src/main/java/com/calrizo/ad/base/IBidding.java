package com.calrizo.ad.base;

/**
 * Bidding results that the aggregator reports back for an ad: win, or loss with the price that
 * beat it.
 */
public interface IBidding {

    /**
     * The price this ad bid, for comparison with the winning price in a loss notice.
     */
    int getBidPrice();

    void sendWin();

    void sendLossNotice(int winPrice, int lossReason);
}
