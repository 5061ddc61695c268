// Stand-in for Huawei IAP's result helper (com.huawei.hms.iap.util.IapClientHelper), which is not served: no
// resolution screen ever ran (see com.huawei.hms.iap.IapClient), so no result is a success.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;

public final class IapClientHelper {
    private IapClientHelper() {
    }

    /**
     * Ignores the Intent; HMS reads the response code from it.
     */
    public static int parseRespCodeFromIntent(Intent intent) {
        return IapClient.NO_SERVICE;
    }
}
