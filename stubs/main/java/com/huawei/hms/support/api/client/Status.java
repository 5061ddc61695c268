// Stand-in for Huawei HMS Core's call status (com.huawei.hms.support.api.client.Status), which is not served:
// a status code, and no resolution screen to start (there is no HMS Core to show one).
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Always throws here; HMS starts the status's resolution screen when it has one.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no HMS Core to resolve status " + statusCode);
    }
}
