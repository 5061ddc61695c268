/*
 * Runnable posted to the main handler that passes the collected list of records to the result
 * callback.
 */
package cn.zalretro.adsuyi.storage;

/**
 * 结果分发任务
 */
class ResultDispatchTask implements Runnable {
    public final AdRequestCursorCallback host;

    public ResultDispatchTask(AdRequestCursorCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.callback.onResult(host.results);
    }
}
