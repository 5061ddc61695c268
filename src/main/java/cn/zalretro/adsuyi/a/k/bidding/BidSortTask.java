/*
 * Runs when the auction's timeout fires: it marks the auction timed out, then calls decideWinner
 * unless a result was already delivered.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

class BidSortTask implements Runnable {

    public final BidAuction manager;

    public BidSortTask(BidAuction manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BidAuction manager = this.manager;
        ADSuyiLogUtil.d("Bidding 抛弃未返回的平台结果, 并开始对已返回的竞价结果进行排序"
                + ", hashCode=" + manager.hashCode() + ", HB广告队列请求时间结束=" + manager.timeout);
        // The timed-out flag is set even when isReady then returns early.
        manager.setTimedOut(true);

        // 保险校验, 防止重复排序
        if (manager.isReady()) {
            return;
        }
        manager.decideWinner();
    }
}
