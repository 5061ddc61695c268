/*
 * Handles one step of an in-app purchase for a settings fragment, with kind choosing the step.
 * Kind 0 consumes owned purchase tokens, 1 reacts to a failed call, 2 takes the result of an error
 * resolution, 3 takes the result of a purchase screen, and any other kind takes a re-queried
 * purchase list. Steps chain through new callbacks: kind 1 registers a kind 2 callback on
 * MainActivity.resultCallback, and kind 3 launches PurchaseFlow with a kind 4 callback. Every kind
 * returns Unit.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Setting.SettingFragment;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.util.IapClientHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseCallback implements Function1 {
    public final byte kind;
    public final SettingFragment fragment;
    public PurchaseCallback(SettingFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        Unit confirm = Unit.INSTANCE;
        // kind selects which step of the in-app purchase flow this callback handles
        switch (kind) {
            case 0: {
                List purchases = (List)object;
                SettingFragment fragment = this.fragment;
                purchases.getClass();
                // getActivity is null for a detached fragment, and the instanceof test also
                // rejects any host that is not a MainActivity. In either case no token is
                // consumed.
                FragmentActivity hostActivity = fragment.getActivity();
                MainActivity activity = null;
                if (hostActivity instanceof MainActivity) {
                    activity = (MainActivity)hostActivity;
                }

                if (activity != null) {
                    IapClient iapClient = Iap.getIapClient(activity);
                    // Sends one consume request per token. Each request reports to its own
                    // PurchaseListener pair, kind 0 on success and kind 1 on failure, and the loop
                    // does not wait for any of them.
                    for (String purchaseToken : (List<String>)purchases) {
                        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
                        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
                        iapClient.consumeOwnedPurchase(consumeOwnedPurchaseReq).addOnSuccessListener(new PurchaseListener(fragment, (byte)0)).addOnFailureListener(new PurchaseListener(fragment, (byte)1));
                    }
                }

                return confirm;
            }

            case 1: {
                // The object must be an Exception; null fails the getClass check.
                Exception exception = (Exception)object;
                exception.getClass();
                SettingFragment fragment = this.fragment;
                FragmentActivity hostActivity = fragment.getActivity();
                MainActivity activity = null;
                if (hostActivity instanceof MainActivity) {
                    activity = (MainActivity)hostActivity;
                }

                if (activity != null) {
                    // Only status code 60050 gets a resolution screen. Every other failure,
                    // including exceptions that are not IapApiException, shows the unsupported
                    // dialog.
                    if (exception instanceof IapApiException && ((IapApiException)exception).getStatus().getStatusCode() == 60050) {
                        // let the user resolve the error; the result comes back to kind 2
                        PurchaseCallback callback = new PurchaseCallback(fragment, (byte)2);

                        try {
                            ((IapApiException)exception).getStatus().startResolutionForResult(activity, 12523);
                            activity.resultCallback = callback;
                            return confirm;
                        } catch (Throwable e) {
                            callback.invoke(null);
                            return confirm;
                        }
                    }

                    // The loading dialog is dismissed and the field cleared before the message is
                    // shown, so a later step does not dismiss it again.
                    LoadingDialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismissSafely();
                    }

                    fragment.loadingDialog = null;
                    FragmentActivity dialogActivity = fragment.getActivity();
                    // The message dialog is skipped when no activity is attached.
                    if (dialogActivity != null) {
                        String title = fragment.getString(R.string.settings_astroweather_pro_iap_unsupported_title);
                        title.getClass();
                        String detail = fragment.getString(R.string.settings_astroweather_pro_iap_unsupported_detail);
                        detail.getClass();
                        LoadingDialogs.showConfirmDialog(dialogActivity, title, detail, null, null, null, 60);
                    }
                }

                return confirm;
            }

            case 2: {
                Intent intent = (Intent)object;
                SettingFragment fragment = this.fragment;
                // A null intent and any non-zero response code both end in onPurchaseFailure; code
                // 0 restarts the purchase through PurchaseFlow.purchase.
                if (intent == null) {
                    fragment.onPurchaseFailure();
                } else if (IapClientHelper.parseRespCodeFromIntent(intent) == 0) {
                    PurchaseFlow.purchase(fragment);
                } else {
                    fragment.onPurchaseFailure();
                }

                return confirm;
            }

            case 3: {
                Intent intent = (Intent)object;
                SettingFragment fragment = this.fragment;
                // A null intent fails at once, even when the host is not a MainActivity.
                if (intent == null) {
                    fragment.onPurchaseFailure();
                } else {
                    FragmentActivity hostActivity = fragment.getActivity();
                    MainActivity activity2 = null;
                    if (hostActivity instanceof MainActivity) {
                        activity2 = (MainActivity)hostActivity;
                    }

                    if (activity2 != null) {
                        // Return code 0 records the purchase and 60000 shows the cancelled dialog.
                        // Codes -1 and 60051 fall through to a re-query, and every other code
                        // returns with nothing more done.
                        int returnCode = Iap.getIapClient(activity2).parsePurchaseResultInfoFromIntent(intent).getReturnCode();
                        if (returnCode != -1) {
                            if (returnCode == 0) {
                                SettingsBundle settingsBundle = fragment.getSettingsManager();
                                // The flag is saved through the activity before onPurchaseSuccess
                                // runs, so it is already stored when success is reported.
                                settingsBundle.settings.hasPurchasedAstroweatherPro = true;
                                settingsBundle.save(activity2);
                                fragment.onPurchaseSuccess();
                                return confirm;
                            }

                            if (returnCode == 60000) {
                                LoadingDialog loadingDialog = fragment.loadingDialog;
                                if (loadingDialog != null) {
                                    loadingDialog.dismissSafely();
                                }

                                fragment.loadingDialog = null;
                                FragmentActivity dialogActivity = fragment.getActivity();
                                if (dialogActivity != null) {
                                    String iapTransactionCancelled = fragment.getResources().getString(R.string.settings_astroweather_pro_iap_transaction_cancelled);
                                    iapTransactionCancelled.getClass();
                                    LoadingDialogs.showConfirmDialog(dialogActivity, iapTransactionCancelled, null, null, null, null, 62);
                                }
                                return confirm;
                            }

                            if (returnCode != 60051) {
                                return confirm;
                            }
                        }

                        // look the purchases up again; kind 4 handles the result
                        PurchaseFlow.launch(activity2, new PurchaseCallback(fragment, (byte)4));
                    }
                }

                return confirm;
            }

            default: {
                // Any non-empty list counts as success, whatever it holds. An empty list dismisses
                // the loading dialog and shows the failed message.
                List purchases = (List)object;
                SettingFragment fragment = this.fragment;
                purchases.getClass();
                if (!purchases.isEmpty()) {
                    fragment.onPurchaseSuccess();
                } else {
                    LoadingDialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismissSafely();
                    }

                    fragment.loadingDialog = null;
                    FragmentActivity dialogActivity = fragment.getActivity();
                    if (dialogActivity != null) {
                        String failed = fragment.getResources().getString(R.string.settings_astroweather_pro_iap_failed);
                        failed.getClass();
                        LoadingDialogs.showConfirmDialog(dialogActivity, failed, null, null, null, null, 62);
                    }
                }

                return confirm;
            }
        }
    }
}
