// Stand-in for Huawei IAP's environment answer (com.huawei.hms.iap.entity), which is not served: see IapClient.
package com.huawei.hms.iap.entity;

public final class IsEnvReadyResult {
}
