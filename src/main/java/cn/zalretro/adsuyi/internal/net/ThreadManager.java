/*
 * Lazily created singleton that owns two bounded thread pools and a TimeoutConfig wired to one of
 * them. getInstance builds it on first use with double-checked locking. submitInit and
 * submitReport wrap their arguments in InitRequest or ReportRequest and run them on the report
 * pool.
 */
package cn.zalretro.adsuyi.internal.net;

import cn.zalretro.adsuyi.http.config.TimeoutConfig;
import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    public static ThreadManager instance;

    public final ThreadPoolExecutor requestExecutor;
    public final ThreadPoolExecutor reportExecutor;

    public final TimeoutConfig config;

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public ThreadManager() {
        // Each pool has two core threads and at most ten, and extra threads end after 20 s idle.
        // Extra threads start only once the 16-slot queue is full, so with 10 running and 16
        // queued, a 27th task silently evicts the oldest queued one.
        requestExecutor = new ThreadPoolExecutor(2, 10,
                20L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        reportExecutor = new ThreadPoolExecutor(2, 10,
                20L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        config = new TimeoutConfig();
        // The report pool is the config's executor as well as the target of submitInit and
        // submitReport, so all three compete for its ten threads and sixteen queue slots.
        config.setExecutor(getReportExecutor());
        config.setConnectTimeout(5000L);
        config.setReadTimeout(5000L);
    }

    public ThreadPoolExecutor getRequestExecutor() {
        return requestExecutor;
    }

    public ThreadPoolExecutor getReportExecutor() {
        return reportExecutor;
    }

    public void submitInit(String url, Map<String, Object> param, Map<String, Object> ext, ResponseCallback callback) {
        getReportExecutor().execute(new InitRequest(url, param, ext, callback));
    }

    public void submitReport(String url, Map<String, Object> param, Map<String, Object> ext, ResponseCallback callback) {
        getReportExecutor().execute(new ReportRequest(url, param, ext, callback));
    }

    public void submitReportWithoutExtra(String url, Map<String, Object> param, ResponseCallback callback) {
        submitReport(url, param, null, callback);
    }
}
