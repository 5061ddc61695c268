/*
 * Runs each ad-network adapter's initialization once per sdkVerName key at a time and passes the
 * outcome to every caller that asked meanwhile. Under lock, initAdapter reads the key's status,
 * queues the listener and, when no init is running, starts the adapter through AdapterRegistry. It
 * attaches an AdapterInitCallback, which later writes the final status and errors back into these
 * maps and drains the queue. Failure logs stay in errorMap, and takeUnreportedErrors hands out the
 * ones not yet reported.
 */
package cn.zalretro.adsuyi.a.core;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;
import cn.zalretro.adsuyi.internal.model.ReportErrorLog;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterInitManager {

    /**
     * Maps sdkVerName to the List of ADInitListener waiting on that adapter's current init;
     * AdapterInitCallback reads and clears it.
     */
    public final HashMap listeners = new HashMap();
    public final HashMap statusMap = new HashMap();
    public final HashMap errorMap = new HashMap();
    public final Object lock = new Object();
    public static AdapterInitManager instance;
    /**
     * Status codes stored in statusMap; a key with no entry counts as statusNone.
     */
    public final int statusNone = 0;
    public final int statusIniting = 1;
    public final int statusFailed = 2;
    public final int statusSuccess = 3;


    /**
     * Marks each not-yet-reported log as reported and returns it, so one call at most returns any
     * entry. Entries stay in errorMap, so a later failure with the same code for the same key
     * keeps the reported entry and is not returned again.
     */
    public List<ReportErrorLog> takeUnreportedErrors() {
        List<ReportErrorLog> list = new ArrayList<>();
        for (Object value : errorMap.values()) {
            ReportErrorLog errorLog = (ReportErrorLog) value;
            if (errorLog.getReported()) {
                continue;
            }
            errorLog.setReported(true);
            list.add(errorLog);
        }
        return list;
    }

    public void initAdapter(String sdkVerName, ADInitListener listener) {

        if (listener == null) {
            ADSuyiLogUtil.d(sdkVerName + "渠道初始化 initListener 为空");
            return;
        }
        if (TextUtils.isEmpty(sdkVerName)) {
            ADSuyiLogUtil.d("未知渠道");
            return;
        }

        synchronized (lock) {

            int status = statusNone;
            if (statusMap.containsKey(sdkVerName)) {
                status = (int) statusMap.get(sdkVerName);

            }
            // Example: a second caller arriving while the first init runs finds statusIniting and
            // is only queued, so the adapter starts once and both listeners hear the one result;
            // after a failure, the next caller restarts init.
            if (status != statusSuccess) {
                if (status == statusIniting) {// 初始化中
                    addListener(sdkVerName, listener);
                } else if (status == statusNone) {// 未初始化
                    statusMap.put(sdkVerName, statusIniting);
                    addListener(sdkVerName, listener);
                    startAdapterInit(sdkVerName);

                } else if (status == statusFailed) {
                    statusMap.put(sdkVerName, statusIniting);
                    addListener(sdkVerName, listener);
                    startAdapterInit(sdkVerName);
                }
            } else {
                // Success is answered at once on the caller's thread while lock is still held.
                listener.success();
            }

        }


    }

    public final void addListener(String sdkVerName, ADInitListener listener) {
        HashMap listeners = this.listeners;
        List callbackList = (List) listeners.get(sdkVerName);
        if (callbackList == null) {
            callbackList = new ArrayList();
            listeners.put(sdkVerName, callbackList);
        }
        callbackList.add(listener);

    }

    public final void startAdapterInit(String sdkVerName) {
        ADSuyiAdapterIniter initer = AdapterRegistry.getInstance().getAdapterIniter(sdkVerName);
        if (initer instanceof ADBaseIniter) {
            ((ADBaseIniter) initer).setAdInitListener(new AdapterInitCallback(this));
        }

        // The result arrives through the callback attached above; an initer that is not an
        // ADBaseIniter gets none here, so in this class only markSuccess moves its key out of
        // statusIniting.
        initer.init(AdapterRegistry.getInstance().getInitParams(sdkVerName), null);


    }

    /**
     * Sets the status without taking lock and without notifying queued listeners; only later
     * initAdapter calls see it.
     */
    public void markSuccess(String sdkVerName) {
        statusMap.put(sdkVerName, statusSuccess);
    }

    public static AdapterInitManager getInstance() {
        if (instance == null) {
            synchronized (AdapterInitManager.class) {
                if (instance == null) {
                    instance = new AdapterInitManager();
                }
            }
        }
        return instance;
    }


}
