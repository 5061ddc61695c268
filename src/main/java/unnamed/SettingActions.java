/*
 * Runs one action for a settings screen, chosen by the byte given at construction. Type 0 is the
 * start of a chain: it shows a loading dialog and asks the HMS IAP client whether the environment
 * is ready, and the success path creates a type-2 instance to start the purchase. Type 1 writes a
 * new ad-hiding expiry into the settings and saves them. Every branch returns Unit, so callers get
 * no result back.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Setting.SettingFragment;

import com.huawei.hms.iap.Iap;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * type 0 checks the IAP environment, 1 postpones the reminder, and any other value runs
 * PurchaseFlow.purchase.
 */
public final class SettingActions implements Function0 {
    public final byte type;
    public final SettingFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = type;
        Unit unit = Unit.INSTANCE;
        SettingFragment settingFragment = this.fragment;
        switch (b) {
            case 0:
                settingFragment.getClass();
                FragmentActivity fragmentActivity = settingFragment.getActivity();
                // Only a MainActivity host goes ahead; with no activity, or a different activity
                // type, nothing happens.
                MainActivity activity = fragmentActivity instanceof MainActivity ? (MainActivity) fragmentActivity : null;
                if (activity != null) {
                    // The dialog is kept in the fragment's loadingDialog field before the IAP
                    // request is sent.
                    settingFragment.loadingDialog = LoadingDialogs.showLoadingDialog(activity);
                    // On success the type-2 action runs PurchaseFlow.purchase; failure goes to the
                    // PurchaseCallback.
                    SettingActions settingActions = new SettingActions(settingFragment, (byte) 2);
                    PurchaseCallback purchaseCallback = new PurchaseCallback(settingFragment, (byte) 1);
                    // invoke returns Unit right after the listeners are registered; the readiness
                    // result reaches them later through the Task.
                    Iap.getIapClient(activity).isEnvReady().addOnSuccessListener(new SwitchCallback(settingActions, (byte) 7)).addOnFailureListener(new FailureListenerAdapter(purchaseCallback, (byte) 2));
                    return unit;
                }
                return unit;
            case 1:
                // getActivity is null while the fragment is detached, and then the expiry is
                // neither changed nor saved.
                FragmentActivity activity2 = settingFragment.getActivity();
                if (activity2 != null) {
                    SettingsBundle settingsManager = settingFragment.getSettingsManager();
                    // one day from now
                    settingsManager.settings.hideADExpirationDate = new Date(new Date().getTime() + 86400000L);
                    // save is given the activity, so it only runs inside the non-null check above.
                    settingFragment.getSettingsManager().save(activity2);
                }
                return unit;
            default:
                // Reached by type 2, the action that the type-0 success listener creates.
                PurchaseFlow.purchase(settingFragment);
                return unit;
        }
    }

    public SettingActions(SettingFragment settingFragment, byte b) {
        this.type = b;
        this.fragment = settingFragment;
    }
}
