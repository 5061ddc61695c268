/*
 * Handles an auction round's outcome only while the owner is not yet ready, then marks it ready
 * and cancels the pending timeout. Without a winner it either finishes or starts the callback,
 * depending on whether results is empty. With a winner it stores it, reports its group win when a
 * notice exists, merges it into the sorted list and copies each entry's ECPM into lossList before
 * onStart.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import android.os.Handler;

import cn.zalretro.adsuyi.a.k.bidding.callback.BidCallback;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.helper.AdLog;
import cn.zalretro.adsuyi.sort.PlatformPosIdComparator;

import java.util.Collections;
import java.util.List;

class HbBidCallback implements BidAuction.AuctionListener {

    public final BidAuction manager;
    public final List results;

    public HbBidCallback(BidAuction manager, List results) {
        this.manager = manager;
        this.results = results;
    }

    @Override
    public void onResult(ADSuyiPlatformPosId adSuyiPlatformPosId) {
        BidAuction manager = this.manager;
        PlatformPosIdComparator priceComparator = manager.priceComparator;
        BidCallback callback = manager.callback;

        // 如果已经准备完成, 则不需要再执行以后的逻辑
        if (manager.isReady()) {
            return;
        }

        // 标记该管理类已准备完毕
        manager.setReady(true);

        // 如果定时器存在, 就移除
        Handler handler = manager.handler;
        if (handler != null && manager.timeoutTask != null) {
            handler.removeCallbacks(manager.timeoutTask);
            manager.timeoutTask = null;
        }

        List list = results;

        // 没有竞价胜出的广告位
        if (adSuyiPlatformPosId == null) {
            // 没有可以参与竞价的广告位
            if (list.size() == 0) {
                manager.clearBids();
                if (callback != null) {
                    callback.onFinish();
                }
            } else {
                Collections.sort(list, priceComparator);
                manager.clearBids();
                if (callback != null) {
                    callback.onStart();
                }
            }
            manager.reportBids();
            return;
        }

        // 有竞价胜出的广告位
        manager.winnerPosId = adSuyiPlatformPosId;

        String winnerPlatform = adSuyiPlatformPosId.getPlatform();
        String winnerPosId = adSuyiPlatformPosId.getPlatformPosId();

        // The winner's response is looked up by platform position id, and reportBids runs here
        // only when both that response and its notice exist.
        ADSuyiBidResponsed winnerResponse = manager.responses.get(winnerPosId);

        if (winnerResponse != null) {
            ADSuyiBidNotice bidNotice = winnerResponse.getNotice();
            if (bidNotice != null) {
                AdLog.logDebug("Bidding sendWinReport 当前竞价广告位组内比价成功"
                        + ", hashCode=" + manager.hashCode()
                        + ", platform=" + winnerPlatform
                        + ", posId=" + winnerPosId
                        + ", ecpm=" + winnerResponse.getCPM());
                manager.recordBidEvent("hbGroupWin", String.valueOf(adSuyiPlatformPosId.getId()), winnerResponse.getCPM(), adSuyiPlatformPosId);
                manager.reportBids();
            }
        }

        // 将胜出广告位加入队列
        list.add(0, adSuyiPlatformPosId);
        // 排序
        Collections.sort(list, priceComparator);

        // 记录排序后各广告位的ecpm
        for (int i = 0; i < list.size(); i++) {
            BidAuction bidAuction = manager;
            ADSuyiPlatformPosId posId = (ADSuyiPlatformPosId) list.get(i);
            bidAuction.lossList.add(posId.getECPM());
        }

        if (callback != null) {
            callback.onStart();
        }
    }
}
