// Stand-in for Huawei IAP's purchase screen answer (com.huawei.hms.iap.entity), which is not served: see
// IapClient, which never gives one.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public final class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
