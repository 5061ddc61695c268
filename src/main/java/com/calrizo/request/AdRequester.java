package com.calrizo.request;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.response.AdResponseListener;
import com.calrizo.core.net.RequestManager;

import java.util.HashMap;

public class AdRequester {

    /**
     * Asks the network for ads of one position. A retry after a -1003 (clock out of step) sends
     * firstRequest false.
     */
    public static void requestAd(String adId, String adSpaceId, String requestTag, AdResponseListener listener, boolean firstRequest) {
        // Sized for the five keys below.
        HashMap<String, Object> params = new HashMap<>(5);
        params.put("appId", CalrizoSDK.getInstance().getAppId());
        params.put("adId", adId);
        params.put("adSpaceId", adSpaceId);
        params.put("requestTag", requestTag);
        // Sent as a Boolean, true on the first attempt.
        params.put("firstRequest", firstRequest);
        RequestManager.getInstance().requestAd(ConfigApi.AD_URL, params, listener);
    }
}
