package unnamed;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Setting.SettingFragment;

import kotlin.Unit;

/**
 * Answer to consuming a (sandbox) purchase. Whatever the store answered, the owned purchases are
 * read again, so the Pro flag and the Pro row follow the store.
 */
public final class PurchaseListener implements SuccessCallback, FailureListener {
    public final SettingFragment fragment;
    public final byte kind;

    public PurchaseListener(SettingFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Reads the owned purchases again, then rebuilds the settings rows so the Pro row shows the
     * store's answer.
     */
    private void refresh() {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no MainActivity, so the refresh is skipped.
        if (activity instanceof MainActivity) {
            PurchaseFlow.launch((MainActivity) activity, purchases -> {
                fragment.populateSections();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onSuccess(Object result) {
        refresh();
    }

    @Override
    public void onFailure(Exception exception) {
        // A failure refreshes too, so the rows follow the store whatever the outcome.
        refresh();
    }
}
