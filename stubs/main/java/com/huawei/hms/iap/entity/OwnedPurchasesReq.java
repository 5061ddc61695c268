// Stand-in for Huawei IAP's owned-purchase query (com.huawei.hms.iap.entity), which is not served: see IapClient.
package com.huawei.hms.iap.entity;

public final class OwnedPurchasesReq {
}
