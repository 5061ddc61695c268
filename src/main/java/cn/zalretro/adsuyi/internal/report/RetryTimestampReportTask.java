/*
 * Callback for a bid report. On code -1003 with retryCount above 0, it calls BidReporter.report
 * with the same position, source, timestamp and extra info, and the count minus one. Otherwise it
 * ends silently. Its constructor takes the timestamp before the retry count.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;

class RetryTimestampReportTask extends SimpleCallback {

    public final int retryCount;
    public final String posId;
    public final String sourceId;
    public final long timestamp;
    public final String extraInfo;

    public RetryTimestampReportTask(String adPosId, String adSourceId, long timestamp, int retryCount, String extraInfo) {
        this.retryCount = retryCount;
        this.posId = adPosId;
        this.sourceId = adSourceId;
        this.timestamp = timestamp;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onError(int errorCode) {
        if (errorCode == -1003) {
            // 仅在错误码为 -1003 时才重试
            if (retryCount > 0) {
                BidReporter.report(posId, sourceId, timestamp, extraInfo, retryCount - 1);
            }
        }
    }

    @Override
    public final void onComplete() {

    }
}
