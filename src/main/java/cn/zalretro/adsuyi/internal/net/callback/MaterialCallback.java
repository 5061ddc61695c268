/*
 * ResponseCallback variant for the material report. A response carrying the header that
 * ResponseTask reads as its key goes through ResponseTask on the report pool. Any other response
 * goes straight to onSuccess on the calling thread with an empty x_id, skipping the -1003 time
 * check. A null body or null headers fail with -10015.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import cn.zalretro.adsuyi.internal.net.ThreadManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class MaterialCallback extends ResponseCallback {
    @Override
    public void onResponse(String responseBody, Map<String, List<String>> headers) {
        if (responseBody != null && headers != null) {
            if (headers.containsKey("")) {
                ThreadManager manager = ThreadManager.getInstance();
                ThreadPoolExecutor executor = manager.getReportExecutor();
                ResponseTask responseTask = new ResponseTask(responseBody, headers, this);
                executor.execute(responseTask);
            } else {
                onSuccess(responseBody, "");
            }
        } else {
            onFailure(-10015, "素材上报接口数据为空");
        }
    }
}
