/*
 * Handles the outcome of an owned-purchases query. It collects the purchase tokens for the pro
 * product, stores in the activity's settings whether any were found, saves the settings, and
 * passes the token list to an optional callback. A failed query counts as no purchase.
 */
package unnamed;

import cc.valnerio.astroweather.MainActivity;

import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseQueryCallback implements SuccessCallback, FailureListener {
    public final MainActivity activity;
    public final Function1 callback;

    public PurchaseQueryCallback(MainActivity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        // Clears the pro flag and saves before calling back with an empty list; with a null
        // callback that call is skipped.
        MainActivity activity = this.activity;
        activity.getSettingsManager().settings.hasPurchasedAstroweatherPro = false;
        activity.getSettingsManager().save(activity);
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(CollectionsKt.emptyList());
        }
    }

    @Override
    public void onSuccess(Object value) {
        OwnedPurchasesResult result = (OwnedPurchasesResult) value;
        ArrayList purchaseTokens = new ArrayList<>();
        // A null result leaves the list empty, so the flag ends up false.
        if (result != null) {
            int size = result.getInAppPurchaseDataList().size();
            for (int index = 0; index < size; index++) {
                String json = (String) result.getInAppPurchaseDataList().get(index);
                try {
                    InAppPurchaseData data = new InAppPurchaseData(json);
                    // Only entries for this product id with purchase state 0 count. Data that
                    // fails to parse is skipped and the loop goes on.
                    if (Intrinsics.areEqual(data.getProductId(), "cc.valnerio.astroweather.pro") && data.getPurchaseState() == 0) {
                        purchaseTokens.add(data.getPurchaseToken());
                    }
                } catch (Throwable error) {
                    // ignore malformed purchase data
                }
            }
        }
        MainActivity activity = this.activity;
        // One matching token is enough to set the flag; duplicate tokens stay in the list.
        activity.getSettingsManager().settings.hasPurchasedAstroweatherPro = !purchaseTokens.isEmpty();
        activity.getSettingsManager().save(activity);
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(purchaseTokens);
        }
    }
}
