/*
 * Holds the timeouts and the thread pool for the SDK's HTTP requests. The fields are public and
 * start at 0 or null until set. The executor has a setter but no getter.
 */
package cn.zalretro.adsuyi.http.config;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Timeouts, in milliseconds, and the executor of the SDK's HTTP requests.
 */
public class TimeoutConfig {
    public ThreadPoolExecutor executor;
    public long connectTimeout;
    public long readTimeout;

    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }
}
