/*
 * Callback for an ad closing, carrying its report data and an event code.
 */
package com.calrizo.core.presenter;

import org.json.JSONObject;

public interface AdCloseListener {

    void onAdClose(JSONObject reportInfo, int adEvent);
}
