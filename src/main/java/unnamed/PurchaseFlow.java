package unnamed;

import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Setting.SettingFragment;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import kotlin.jvm.functions.Function1;

/**
 * AstroWeather Pro through Huawei in-app purchases. Only the store's answer sets the Pro flag
 * (PurchaseQueryCallback, PurchaseCallback).
 */
public final class PurchaseFlow {
    /**
     * The store product that is bought; it must match the product id the store knows.
     */
    public static final String PRODUCT_ID = "cc.valnerio.astroweather.pro";

    /**
     * The request whose result the purchase screen sends back; MainActivity hands it to
     * altResultCallback.
     */
    public static final int PURCHASE_REQUEST = 12524;

    /**
     * Static helpers only; never instantiated.
     */
    private PurchaseFlow() {
    }

    /**
     * Reads the owned purchases: the Pro flag is set from them and saved, then callback (if any)
     * gets the purchase tokens of Pro.
     */
    public static void launch(MainActivity activity, Function1 callback) {
        PurchaseQueryCallback listener = new PurchaseQueryCallback(activity, callback);
        // One listener takes both outcomes of the query.
        Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq()).addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    /**
     * Reads the owned purchases like launch; callback (PurchaseCallback kind 0) then consumes
     * each, which only a sandbox tester is offered.
     */
    public static void consumePurchase(MainActivity activity, Function1 callback) {
        // The same query as launch; any consuming happens in callback.
        launch(activity, callback);
    }

    /**
     * Opens the store's purchase screen for Pro once the purchase environment is ready (and again
     * after the user signed in). Its result goes to PurchaseCallback kind 3; a failure to
     * PurchaseCallback kind 1.
     */
    public static void purchase(SettingFragment fragment) {
        FragmentActivity hostActivity = fragment.getActivity();
        // Without a MainActivity host, such as a detached fragment, there is no altResultCallback
        // to receive the result, so nothing starts.
        if (!(hostActivity instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) hostActivity;
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(PRODUCT_ID);
        Iap.getIapClient(activity).createPurchaseIntent(req).addOnSuccessListener(result -> {
            PurchaseCallback callback = new PurchaseCallback(fragment, (byte) 3);
            // Set before the screen opens, so the result that MainActivity receives finds it.
            activity.altResultCallback = callback;
            try {
                ((PurchaseIntentResult) result).getStatus().startResolutionForResult(activity, PURCHASE_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                // Cleared when the screen cannot open, so no later result reaches this callback;
                // the callback itself gets null.
                activity.altResultCallback = null;
                callback.invoke(null);
            }
        }).addOnFailureListener(new FailureListenerAdapter(new PurchaseCallback(fragment, (byte) 1), (byte) 2));
    }
}
