/*
 * Decides when the waterfall may start, given the state of any parallel preload. An empty slot
 * list goes straight to startNextLoad. If a bid slot ranks first, an unfinished preload is
 * force-finished as not ready and cancelled instead of being waited on. If a waterfall slot ranks
 * first and the preload is still running, a ParallelResultListener is registered so loading starts
 * once it completes. In the remaining cases the list is sorted and filtered by the preload result,
 * when one exists, before startNextLoad.
 */
package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 根据首位广告位类型和并发预加载状态发起请求
 */
class ParallelCheckRunnable implements Runnable {

    public final AdLoadContext loader;

    public ParallelCheckRunnable(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // A stopped loader takes no action, so a late run of this task cannot restart loading.
        if (loader.isStopped()) {
            return;
        }

        if (loader.posIdList == null || loader.posIdList.size() <= 0) {
            ADSuyiLogUtil.ti("ADSSPParallel", "广告请求列类数量异常状态，进入轮询器抛出错误回调");
            loader.startNextLoad();
        } else if (((ADSuyiPlatformPosId) loader.posIdList.get(0)).isBidType()) {
            ADSuyiLogUtil.ti("ADSSPParallel", "HB 出价排位第一");
            if (loader.bidResultListener != null) {
                ADSuyiLogUtil.ti("ADSSPParallel", "预加载不为空，有并发请求的情况下");
                if (!loader.bidResultListener.isFinished()) {
                    ADSuyiLogUtil.ti("ADSSPParallel", "瀑布流并发还没有返回值，则强制标记结束");
                    // Finished is set before cancel, so a result that still arrives is dropped by
                    // ParallelBidListener's isFinished check.
                    loader.bidResultListener.setFinished(true);
                    loader.bidResultListener.setReady(false);
                    if (loader.parallelLoadManager != null) {
                        loader.parallelLoadManager.cancel();
                    }
                } else {
                    ADSuyiLogUtil.ti("ADSSPParallel", "瀑布流第一位已经有返回状态了");
                }
                ADSuyiLogUtil.ti("ADSSPParallel", "执行这里已经明确并发请求有结果了（无论是正常结束还是强制结束） 过滤结果，发起请求");
                // Filtering happens only once bidResultListener is marked finished, whether it
                // finished normally or was forced.
                AdLoadContext.sortAndFilter(loader.posIdList, loader.bidResultListener);
                loader.startNextLoad();
            } else {
                ADSuyiLogUtil.ti("ADSSPParallel", "没有并发请求预加载渠道，直接发起请求");
                loader.startNextLoad();
            }
        } else {
            ADSuyiLogUtil.ti("ADSSPParallel", "瀑布流 出价排位第一");
            if (loader.bidResultListener != null) {
                ADSuyiLogUtil.ti("ADSSPParallel", "预加载不为空，有并发请求的情况下");
                if (loader.bidResultListener.isFinished()) {
                    ADSuyiLogUtil.ti("ADSSPParallel", "并发请求已完成，过滤结果发起发起请求");
                    AdLoadContext.sortAndFilter(loader.posIdList, loader.bidResultListener);
                    loader.startNextLoad();
                } else {
                    ADSuyiLogUtil.ti("ADSSPParallel", "并发请求未完成，开始注册监听并发回调结束发起请求");
                    ParallelResultListener resultListener = new ParallelResultListener(loader);
                    // Nothing starts here; ParallelResultListener.onComplete filters and calls
                    // startNextLoad once ParallelBidListener calls notifyComplete.
                    loader.completionRegistry.register(resultListener);
                }
            } else {
                ADSuyiLogUtil.ti("ADSSPParallel", "没有并发请求预加载渠道，直接发起请求");
                loader.startNextLoad();
            }
        }

    }

}
