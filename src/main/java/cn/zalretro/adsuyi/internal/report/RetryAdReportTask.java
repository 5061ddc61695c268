/*
 * Callback for an ad load report. When the request fails with code -1003 and retryCount is above
 * 0, it calls AdLoadReporter.report again with the same fields and the count minus one. Other
 * codes, a count of 0, and success all end silently.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;

class RetryAdReportTask extends SimpleCallback {

    public final int retryCount;
    public final String posId;
    public final String sourceId;
    public final int sourceType;
    public final String requestTag;
    public final int retryLimit;
    public final long timestamp;
    public final String extraInfo;

    public RetryAdReportTask(String adPosId, String adSourceId, int retryCount, String requestTag, int sourceType, long timestamp, String extraInfo, int waterfallSpotLimit) {
        this.retryCount = retryCount;
        this.posId = adPosId;
        this.sourceId = adSourceId;
        this.sourceType = sourceType;
        this.requestTag = requestTag;
        // The constructor's waterfallSpotLimit is kept as retryLimit and passed back unchanged; it
        // is separate from retryCount.
        this.retryLimit = waterfallSpotLimit;
        this.timestamp = timestamp;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onError(int errorCode) {
        if (errorCode == -1003) {
            // 仅在错误码为 -1003 时才重试
            if (retryCount > 0) {
                AdLoadReporter.report(posId, sourceId, sourceType,
                        requestTag, retryLimit, timestamp, extraInfo, retryCount - 1);
            }
        }
    }

    @Override
    public final void onComplete() {

    }
}
