/*
 * Fires when the parallel request's time runs out. It marks the manager finished so later
 * callbacks are dropped, then, unless a result was already dispatched, dispatches whatever sources
 * have succeeded.
 */
package cn.zalretro.adsuyi.parallel.loader;

/**
 * 并发超时任务
 * 处理逻辑：
 * 1.触发任务后，首先处理没有返回结果的返回无结果
 * 2.触发任务后，处理所有的返回结果，通过排序筛选出价格第一的返回
 */
class ParallelTimeoutTask implements Runnable {

    public final ParallelLoadManager manager;

    public ParallelTimeoutTask(ParallelLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.setFinished(true);
        if (manager.isClosed()) return;
        //请求超时时间倒计时结束，执行超时逻辑
        manager.logEvent("平台的并发失败", null, null, -21003, "并行请求超时，处理已有返回结果");
        manager.dispatchResult(true);
    }

}
