/*
 * Receives an ad-network adapter's init outcome and relays it to AdapterInitManager. Under the
 * manager's lock it records the status for the sdkVerName key, and on failure it also keeps an
 * error log. It then notifies and empties the listener queue that initAdapter built for that key.
 * Because the queue is emptied, each queued listener hears one outcome, and a later initAdapter
 * call is either answered at once or queued anew.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;
import cn.zalretro.adsuyi.ad.listener.ADSSPInitListener;
import cn.zalretro.adsuyi.internal.model.ReportErrorLog;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AdapterInitCallback implements ADSSPInitListener {

    public final AdapterInitManager manager;

    @Override
    public void failed(int platform, String sdkVerName, int code, String msg) {
        synchronized (manager.lock) {
            manager.statusMap.put(sdkVerName, manager.statusFailed);
            ADSuyiLogUtil.d(sdkVerName + "adapter init fail code : " + code + " msg : " + msg);
            HashMap errorMap = manager.errorMap;
            ReportErrorLog exists;
            // Keep an existing error entry if it already has the same code
            if (errorMap.containsKey(sdkVerName) &&
                    (exists = (ReportErrorLog) errorMap.get(sdkVerName)) != null && exists.getErrorCode() == code) {

            } else {
                // A different code replaces the whole entry, so each sdkVerName keeps one error:
                // its latest distinct failure.
                errorMap.put(sdkVerName, new ReportErrorLog(platform, code, msg, "init_fail", "threeParties"));
            }
            List listeners = (List) manager.listeners.get(sdkVerName);

            if (listeners != null) {
                // Copying and then clearing before the loop empties the queue first. A listener
                // that calls initAdapter again for this key while being notified re-enters the
                // lock on the same thread, sees statusFailed and lands in a fresh list rather than
                // in the one being iterated.
                List snapshot = new ArrayList(listeners);
                listeners.clear();
                for (ADInitListener listener : (Iterable<ADInitListener>) snapshot) {
                    try {
                        listener.failed(code, msg);
                    } catch (Exception e) {
                        ADSuyiLogUtil.d(sdkVerName + " 回调初始化失败异常" + e.getMessage());
                    }
                }
            }


        }
    }

    @Override
    public void success(int platform, String sdkVerName) {
        synchronized (manager.lock) {
            manager.statusMap.put(sdkVerName, manager.statusSuccess);
            ADSuyiLogUtil.d(sdkVerName + "adapter init success");
            List listeners = (List) manager.listeners.get(sdkVerName);

            if (listeners != null) {
                for (ADInitListener listener : (Iterable<ADInitListener>) listeners) {
                    try {
                        listener.success();
                    } catch (Exception e) {
                        ADSuyiLogUtil.d(sdkVerName + " 回调初始化成功异常" + e.getMessage());
                    }
                }
                // Clearing after the loop drops every notified listener; later callers see
                // statusSuccess and are answered directly by initAdapter.
                listeners.clear();
            }
        }
    }

    public AdapterInitCallback(AdapterInitManager MANAGER) {
        this.manager = MANAGER;
    }
}
