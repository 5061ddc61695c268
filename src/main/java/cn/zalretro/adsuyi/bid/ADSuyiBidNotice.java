package cn.zalretro.adsuyi.bid;

import java.util.ArrayList;

/**
 * Tells a bidding platform how its bid ended; prices are in yuan, highest first.
 */
public interface ADSuyiBidNotice {
    /**
     * Goes to the winning platform. The others get sendLossNotice with the same price list.
     */
    void sendWinNotice(ArrayList<Double> ecpmList);

    /**
     * @param reason 1 lost to a higher price, 2 answered after the auction closed
     */
    void sendLossNotice(int reason, ArrayList<Double> ecpmList);
}
