// Stand-in for Huawei in-app purchases (HMS IAP, com.huawei.hms.iap.IapClient), which can't be had here: a
// billing service that is never there to pay through. Nothing is bought and nothing is owned: the environment
// check and the purchase fail with NO_SERVICE, the owned-purchase query answers an empty list, consuming
// fails, the user is no sandbox tester, and a purchase result read from an Intent is unknown (-1). Only the
// calls the app makes.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;

public final class IapClient {
    /**
     * The stand-in's own status code: no billing service on this device.
     */
    public static final int NO_SERVICE = 1;

    IapClient() {
    }

    private static IapApiException noService() {
        return new IapApiException(new Status(NO_SERVICE));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.failed(noService());
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return Task.succeeded(new IsSandboxActivatedResult(false));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.succeeded(new OwnedPurchasesResult(Collections.emptyList()));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return Task.failed(noService());
    }

    public Task<Object> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return Task.failed(noService());
    }

    /**
     * Ignores the Intent and always answers -1; HMS reads the purchase result and its data from
     * the Intent.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(-1);
    }
}
