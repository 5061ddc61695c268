/*
 * Waits in completionRegistry for the parallel preload to finish. It then clears the registry,
 * sorts and filters posIdList by the stored preload result, and starts the next load.
 */
package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.parallel.callback.ParallelCompleteListener;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

class ParallelResultListener implements ParallelCompleteListener {

    public final AdLoadContext loader;

    public ParallelResultListener(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete() {
        loader.completionRegistry.cancel();
        ADSuyiLogUtil.ti("ADSSPParallel", "并发请求结果已返回，过滤结果发起发起请求");
        AdLoadContext.sortAndFilter(loader.posIdList, loader.bidResultListener);
        loader.startNextLoad();
    }

}
