/*
 * Builds one position-level report item on top of the shared app and device fields and posts it
 * through AdReporter.send, with a RetryAdReportTask holding the event's fields and both counts as
 * the callback.
 */
package cn.zalretro.adsuyi.internal.report;

import org.json.JSONObject;

/**
 * Reports how a request for an ad position ended (success, with the number of ads) to
 * /adPosition/report.
 */
public class AdLoadReporter {

    /**
     * A first send uses RETRY_COUNT as both limit and count, so the item's retry field is 1 - 1 =
     * 0.
     */
    public static void report(String event, String posId, int count, String adType, long time, String requestId) {
        report(event, posId, count, adType, AdReporter.RETRY_COUNT, time, requestId, AdReporter.RETRY_COUNT);
    }

    public static void report(String event, String posId, int count, String adType, int retryLimit, long time,
                              String requestId, int retryCount) {
        try {
            JSONObject item = AdReporter.baseItem();
            item.put("event", event);
            item.put("adPosId", posId);
            item.put("count", count);
            item.put("adType", adType);
            item.put("time", time);
            item.put("requestId", requestId);
            item.put("retry", retryLimit - retryCount);
            AdReporter.send(ApiUrls.adPositionReportPath, item, new RetryAdReportTask(event, posId, retryCount, adType,
                    count, time, requestId, retryLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
