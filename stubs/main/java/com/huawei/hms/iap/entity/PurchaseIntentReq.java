// Stand-in for Huawei IAP's purchase request (com.huawei.hms.iap.entity), which is not served: see IapClient.
package com.huawei.hms.iap.entity;

public final class PurchaseIntentReq {
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
