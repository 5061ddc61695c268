/*
 * Applies the outcome of a bidding round to a BidAd, given a list of winning eCPM values.
 * applyBidEcpm sets the ad's bid eCPM from the second list entry when there is one.
 * reportExposureFailure sends an exposure-failure report whose code depends on winReportType.
 */
package cn.zalretro.adsuyi.adapter.ksad.support;

import cn.zalretro.adsuyi.adapter.ksad.bidding.BidAd;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;

public class BiddingUtil {

    /**
     * Example: [500, 300] sets 300. A list of [500], a null second entry or a null list sets the
     * ad's own getECPM(). An empty list matches no branch, so nothing is set.
     */
    public static void applyBidEcpm(BidAd bidAd, ArrayList<Integer> winEcpmList) {
        if (winEcpmList != null) {
            if (winEcpmList.size() > 1) {
                if (bidAd != null) {
                    Integer secondPrice = winEcpmList.get(1);
                    if (secondPrice != null) {
                        bidAd.setBidEcpm(secondPrice);
                    } else {
                        bidAd.setBidEcpm(bidAd.getECPM());
                    }
                }
            } else if (winEcpmList.size() == 1) {
                if (bidAd != null) {
                    bidAd.setBidEcpm(bidAd.getECPM());
                }
            }
        } else {
            if (bidAd != null) {
                bidAd.setBidEcpm(bidAd.getECPM());
            }
        }
    }

    /**
     * winEcpm defaults to 0 and is taken from the first entry. Only type 1 sends it, as code 2.
     * Type 2 sends code 0 and type 3 sends code 1, both without a reason object. Any other type,
     * or a null ad, reports nothing.
     */
    public static void reportExposureFailure(BidAd bidAd, int winReportType, ArrayList<Integer> winEcpmList) {
        int winEcpm = 0;
        if (winEcpmList != null && winEcpmList.size() > 0) {
            winEcpm = winEcpmList.get(0);
        }
        if (bidAd != null) {
            if (winReportType == 1) {
                AdExposureFailedReason failedReason = new AdExposureFailedReason();
                failedReason.winEcpm = winEcpm;
                bidAd.reportAdExposureFailed(2, failedReason);
            } else if (winReportType == 2) {
                bidAd.reportAdExposureFailed(0, null);
            } else if (winReportType == 3) {
                bidAd.reportAdExposureFailed(1, null);
            }
        }
    }
}
