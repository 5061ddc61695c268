/*
 * Takes the outcome of the parallel preload and stores it in the context's bidResultListener, then
 * wakes whatever waits in completionRegistry. A result marks it ready with that slot, and no
 * result marks it finished but not ready. The isFinished guard means only the first outcome
 * counts, so a reply that comes after a forced finish is ignored.
 */
package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.parallel.bid.BidResultListener;
import cn.zalretro.adsuyi.parallel.loader.ParallelResultListener;

class ParallelBidListener implements ParallelResultListener {

    public final AdLoadContext loader;

    public ParallelBidListener(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(ADSuyiPlatformPosId resultPosId) {
        BidResultListener bidResultListener = loader.bidResultListener;
        if (bidResultListener == null || bidResultListener.isFinished()) {
            return;
        }
        bidResultListener.setResult(resultPosId);
        bidResultListener.setReady(true);
        bidResultListener.setFinished(true);
        loader.completionRegistry.notifyComplete();
    }

    @Override
    public void onNoResult() {
        BidResultListener bidResultListener = loader.bidResultListener;
        if (bidResultListener.isFinished()) {
            return;
        }
        bidResultListener.setReady(false);
        bidResultListener.setFinished(true);
        loader.completionRegistry.notifyComplete();
    }

}
