/*
 * Finishes one error-log send. Success calls onSuccess. Code -1003 with retries left resends the
 * same items with one fewer retry, and anything else calls onError. A null listener is skipped.
 * Example: a count of 1 with two -1003 failures gives one resend, then onError.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.a.i.ResultListener;
import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;

/**
 * error log 上报重试
 */
class RetryErrorLogTask extends SimpleCallback {
    public final String logItems;
    public final ResultListener callback;
    public final int retryCount;

    public RetryErrorLogTask(String logItems, int retryCount, ResultListener callback) {
        this.retryCount = retryCount;
        this.logItems = logItems;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode) {
        if (errorCode == -1003) {
            // 仅在错误码为 -1003 时才重试
            if (retryCount > 0) {
                ErrorLogReporter.sendErrorLogs(logItems, retryCount - 1, callback);
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
        } else {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public final void onComplete() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
