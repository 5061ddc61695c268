// Stand-in for Huawei IAP's owned purchases (com.huawei.hms.iap.entity), which is not served: see IapClient.
// Each entry is one purchase as JSON (InAppPurchaseData).
package com.huawei.hms.iap.entity;

import java.util.List;

public final class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
