// Stand-in for Huawei IAP's purchase result (com.huawei.hms.iap.entity), which is not served: see IapClient.
package com.huawei.hms.iap.entity;

public final class PurchaseResultInfo {
    private final int returnCode;

    public PurchaseResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
