package cn.zalretro.adsuyi.adapter.gdt.material;

import com.qq.e.comm.BiddingNotice;

import java.util.ArrayList;

/**
 * 竞价结果通知广点通。prices 是本次竞价的价格列表（分），由高到低。
 */
public class BiddingResultHelper {

    /**
     * A winner pays the second price: the list's second entry, or its own eCPM without one.
     */
    public static void sendWinNotice(BiddingNotice ad, ArrayList<Integer> prices) {
        if (ad == null) {
            return;
        }
        // Example: prices [500, 300] gives 300. [500], an empty list or null falls back to the
        // ad's own eCPM.
        Integer secondPrice = prices != null && prices.size() > 1 ? prices.get(1) : null;
        sendWinNoticeWithPrice(ad, secondPrice != null ? secondPrice : ad.getECPM(), prices);
    }

    /**
     * prices is not read here; price is sent as given.
     */
    public static void sendWinNoticeWithPrice(BiddingNotice ad, int price, ArrayList<Integer> prices) {
        if (ad != null) {
            ad.sendWinNotice(price);
        }
    }

    /**
     * A loser hears the winning price (the list's first entry, 0 without one) and why it lost.
     */
    public static void sendLossNotice(BiddingNotice ad, int reason, ArrayList<Integer> prices) {
        if (ad == null) {
            return;
        }
        // Example: [500, 300] tells the loser 500. An empty or null list tells it 0.
        Integer winPrice = prices != null && !prices.isEmpty() ? prices.get(0) : null;
        ad.sendLossNotice(winPrice != null ? winPrice : 0, reason);
    }

    /**
     * reportWin and reportLoss behave exactly as sendWinNotice and sendLossNotice.
     */
    public static void reportWin(BiddingNotice ad, ArrayList<Integer> prices) {
        sendWinNotice(ad, prices);
    }

    public static void reportLoss(BiddingNotice ad, int reason, ArrayList<Integer> prices) {
        sendLossNotice(ad, reason, prices);
    }
}
