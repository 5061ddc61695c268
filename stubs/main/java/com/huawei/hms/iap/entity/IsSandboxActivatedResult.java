// Stand-in for Huawei IAP's sandbox answer (com.huawei.hms.iap.entity), which is not served: see IapClient.
package com.huawei.hms.iap.entity;

public final class IsSandboxActivatedResult {
    private final Boolean isSandboxUser;

    public IsSandboxActivatedResult(Boolean isSandboxUser) {
        this.isSandboxUser = isSandboxUser;
    }

    public Boolean getIsSandboxUser() {
        return isSandboxUser;
    }
}
