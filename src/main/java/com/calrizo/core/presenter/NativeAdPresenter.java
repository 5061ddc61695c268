package com.calrizo.core.presenter;

import com.calrizo.biz.utils.LogUtils;

import org.json.JSONObject;

/**
 * The interaction model of a native reward ad; its close is recorded in the SDK's log (the
 * network's report server is not part of the tree).
 */
public class NativeAdPresenter implements AdPresenter, AdCloseListener {

    @Override
    public void onAdClose(JSONObject reportInfo, int adEvent) {
        // The report info is printed as JSON text, or as "null".
        LogUtils.d("native ad closed, event " + adEvent + " : " + reportInfo);
    }
}
