/*
 * Callback for a platform ad report. When the request fails with code -1003 and retryCount is
 * above 0, it calls AdReporter.report again with the same position, source, tag, platform ID,
 * limit, timestamp and extra info, and the count minus one. Other codes, a count of 0, and success
 * end silently.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;

class RetryPlatformReportTask extends SimpleCallback {

    public final int retryCount;
    public final String posId;
    public final String sourceId;
    public final int sourceType;
    public final String requestTag;
    public final ADSuyiPlatformPosId platformPosId;
    public final int retryLimit;
    public final long timestamp;
    public final String extraInfo;

    /**
     * Note the argument order: platformPosId comes before sourceType here, and waterfallSpotLimit
     * is stored as retryLimit.
     */
    public RetryPlatformReportTask(String adPosId, String adSourceId, int retryCount, String requestTag, ADSuyiPlatformPosId platformPosId, int sourceType, long timestamp, String extraInfo, int waterfallSpotLimit) {
        this.retryCount = retryCount;
        this.posId = adPosId;
        this.sourceId = adSourceId;
        this.sourceType = sourceType;
        this.requestTag = requestTag;
        this.platformPosId = platformPosId;
        this.retryLimit = waterfallSpotLimit;
        this.timestamp = timestamp;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onError(int errorCode) {
        if (errorCode == -1003) {
            // 仅在错误码为 -1003 时才重试
            if (retryCount > 0) {
                AdReporter.report(posId, sourceId, sourceType,
                        requestTag, platformPosId, retryLimit, timestamp, extraInfo, retryCount - 1);
            }
        }
    }

    @Override
    public final void onComplete() {

    }
}
