/*
 * Buffers SDK init-failure logs and uploads them as one batch through ErrorLogReporter on flush. A
 * ResultCallbackImpl holds the batch and, if the upload fails, puts it back into pending so that
 * the next flush retries it.
 */
package cn.zalretro.adsuyi.a.core;

import java.util.ArrayList;

import cn.zalretro.adsuyi.internal.model.ReportErrorLog;
import cn.zalretro.adsuyi.internal.report.ErrorLogReporter;

public class EventBuffer {
    public static volatile EventBuffer instance;

    public static EventBuffer getInstance() {
        if (instance == null) {
            synchronized (EventBuffer.class) {
                if (instance == null) {
                    instance = new EventBuffer();
                }
            }
        }
        return instance;
    }

    public void flush() {
        if (pending == null) {
            return;
        }
        if (pending.size() == 0) {
            return;
        }
        ArrayList toUpload = new ArrayList();
        toUpload.addAll(pending);
        // pending is cleared before sending, so logs added during the upload wait for the next
        // flush rather than being sent twice.
        pending.clear();
        String json = toUpload.size() > 0 ? ErrorLogReporter.buildErrorLogJson(toUpload) : "";
        ErrorLogReporter.sendErrorLogs(json, 1, new ResultCallbackImpl(this, toUpload));
    }

    public void addInitFailEvent(int errorCode, String errorMsg) {
        ReportErrorLog log = new ReportErrorLog(0, errorCode, errorMsg, "init_fail", "suyi");
        pending.add(log);
    }

    public final ArrayList pending = new ArrayList();
}
