/*
 * Turns a bidding outcome into a Calrizo IBidding report: either a win notice or a loss notice
 * with a price. Both methods return at once for a null ad.
 */
package cn.zalretro.adsuyi.adapter.calrizo.bidding;

import com.calrizo.ad.base.IBidding;

import java.util.ArrayList;

public class BiddingHelper {

    /**
     * 通知竞胜
     *
     * @param adInfo
     */
    public static void notifyBiddingWin(IBidding adInfo) {
        if (adInfo == null) {
            return;
        }
        adInfo.sendWin();
    }

    /**
     * 通知竞败
     *
     * @param adInfo
     * @param lossReason    竞败原因
     * @param lossPriceList 价格列表，取第一个作为上报价格
     */
    public static void notifyBiddingLoss(IBidding adInfo, int lossReason, ArrayList<Integer> lossPriceList) {
        if (adInfo == null) {
            return;
        }
        int winPrice = 0;
        // The reported price is the list's first entry, or 0 when the list is null or empty; for
        // example [350, 200] reports 350. Reason 1 is passed on as 1 and every other reason as 0.
        if (lossPriceList != null && lossPriceList.size() > 0) {
            winPrice = lossPriceList.get(0);
        }
        if (lossReason == 1) {
            adInfo.sendLossNotice(winPrice, 1);
        } else {
            adInfo.sendLossNotice(winPrice, 0);
        }
    }

}
