/*
 * Listens for a bidding adapter's setup for one auction slot. On success it asks bidManager to bid
 * and sends the outcome to a BidResultCallback built from this listener. On failure it logs the
 * error and drops the slot's entry from the owner's responses.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;

class BidAdapterInitListener implements ADInitListener {

    public final BidAuction owner;
    public final ADSuyiBidManager bidManager;
    public final ADSuyiPlatformPosId posId;
    public final String tag;
    public final String key;

    public BidAdapterInitListener(BidAuction owner, ADSuyiBidManager bidManager, ADSuyiPlatformPosId posId, String tag, String key) {
        this.owner = owner;
        this.bidManager = bidManager;
        this.posId = posId;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void success() {
        BidResultCallback callback = new BidResultCallback(this);
        bidManager.bid(callback);
    }

    @Override
    public void failed(int code, String msg) {
        BidAuction manager = this.owner;
        String tag = this.tag;
        String key = this.key;

        manager.logBidEvent("渠道竞价初始化失败", tag, key, code, msg);

        // The entry is removed before checkAllResponded so the check sees the map without this
        // slot; with a null or empty key neither step runs.
        if (!TextUtils.isEmpty(key)) {
            manager.responses.remove(key);
            manager.checkAllResponded();
        }
    }
}
