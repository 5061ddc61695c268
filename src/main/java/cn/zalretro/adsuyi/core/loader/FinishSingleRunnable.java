/*
 * Deferred task that calls finishLoad on a single-ad loader; SingleAdLoader posts it one second
 * after delivering an ad.
 */
package cn.zalretro.adsuyi.core.loader;

/**
 * 延迟结束单个加载器的任务
 */
class FinishSingleRunnable implements Runnable {

    public final SingleAdLoader loader;

    public FinishSingleRunnable(SingleAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.finishLoad();
    }

}
