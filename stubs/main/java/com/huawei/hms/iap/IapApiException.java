// Stand-in for Huawei IAP's failure (com.huawei.hms.iap.IapApiException), which is not served: see IapClient.
package com.huawei.hms.iap;

import com.huawei.hms.support.api.client.Status;

public final class IapApiException extends Exception {
    private final Status status;

    public IapApiException(Status status) {
        super("in-app purchases: status " + status.getStatusCode());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
