/*
 * Base for response handlers: onResponse moves a complete response onto the report pool as a
 * ResponseTask, which decodes it and calls onSuccess or onFailure. parseServerDate lets that task
 * read the server's time from the Date header.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import android.text.TextUtils;

import cn.zalretro.adsuyi.http.task.HttpTaskBase;
import cn.zalretro.adsuyi.internal.net.ThreadManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ResponseCallback extends HttpTaskBase {

    /*通过HttpHeaders 获取到服务端定义的响应时间*/
    public static long parseServerDate(Map HttpHeaders) {
        // 0 means the header was missing, empty or unparsable; callers never see an exception.
        long serverTime = 0L;
        List<String> data = (List<String>) HttpHeaders.get("Date");
        if (data != null && !data.isEmpty() && data.get(0) != null) {
            String tempTime = data.get(0);
            if (!TextUtils.isEmpty(tempTime)) {
                DateFormat simpleDateFormat = new SimpleDateFormat("", Locale.ENGLISH);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                try {
                    Date date = simpleDateFormat.parse(tempTime);
                    serverTime = date.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return serverTime;
    }

    @Override
    public void onResponse(String responseBody, Map<String, List<String>> headers) {
        if (responseBody != null && headers != null) {
            ThreadManager manager = ThreadManager.getInstance();
            ThreadPoolExecutor executor = manager.getReportExecutor();
            // Parsing and decryption run off the caller's thread, so onSuccess and onFailure
            // arrive on a report pool worker.
            executor.execute(new ResponseTask(responseBody, headers, this));
        } else {
            // A null body or null headers fail with -10006 on the caller's thread.
            onFailure(-10006, "");
        }
    }

    public abstract void onSuccess(String responseData, String x_id);
}
