/*
 * Posts a load's bid events, already serialised as a JSON array string, together with the
 * position, request id and time as form fields to the monitor host's bid report path. The
 * RetryTimestampReportTask callback gets the same values plus the retry count.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.helper.ServerConfig;
import cn.zalretro.adsuyi.internal.net.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a load's bid events (items, a JSON array) to /hbReports; sent again on -1003.
 */
public class BidReporter {
    public static final int RETRY_COUNT = 1;

    public static void report(String posId, String requestId, long time, String items, int retryCount) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("adPosId", posId);
        params.put("requestId", requestId);
        params.put("time", time);
        params.put("items", items);
        ThreadManager.getInstance().submitReport(ServerConfig.getMonitorHost() + ApiUrls.hbReportsPath, params, null,
                new RetryTimestampReportTask(posId, requestId, time, retryCount, items));
    }
}
