// Stand-in for Huawei IAP's purchase record (com.huawei.hms.iap.entity), which is not served: see IapClient.
// It reads the JSON of one owned purchase; the keys are the stand-in's own.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getProductId() {
        return json.optString("productId", null);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }
}
