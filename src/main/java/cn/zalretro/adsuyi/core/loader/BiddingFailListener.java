/*
 * Bid callback tied to one loader context. When bidding starts, it posts the context's timeout
 * task to the main handler. When bidding ends without an ad, it fails the load with -20115 and
 * closes the bidding phase.
 */
package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.a.k.bidding.callback.BidCallback;

class BiddingFailListener implements BidCallback {

    public final AdLoadContext loader;

    public BiddingFailListener(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void onStart() {
        Handler handler = loader.handler;
        if (handler != null && loader.timeoutRunnable != null) {
            handler.post(loader.timeoutRunnable);
        }
    }

    @Override
    public void onFinish() {
        //竞价没有获取到广告，报错并结束竞价流程
        loader.failWith(-20115, "所有三方竞价广告位均没有获取到广告");
        loader.onBidsFinished();
    }

}
