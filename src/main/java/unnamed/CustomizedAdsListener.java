package unnamed;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Setting.SettingFragment;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the "personalised ads" switch. The fragment is held weakly, as the switch outlives it in
 * the recycled row; once it is gone, the change is dropped.
 */
public final class CustomizedAdsListener implements Function1 {
    public final WeakReference<SettingFragment> fragmentRef;
    public final byte kind;

    public CustomizedAdsListener(WeakReference<SettingFragment> fragmentRef, byte kind) {
        this.fragmentRef = fragmentRef;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        SettingFragment fragment = fragmentRef.get();
        // A fragment can still be referenced after it is detached; getActivity is null then, and
        // nothing is stored.
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (activity != null) {
            SettingsBundle settingsManager = fragment.getSettingsManager();
            // The argument is the switch's new state as a Boolean, so any other type fails this
            // cast.
            settingsManager.settings.enableCustomizedAds = (Boolean) checked;
            // The choice is written before the rows are rebuilt, so the rebuilt rows read the
            // stored value.
            settingsManager.save(activity);
            // The rows are rebuilt, as after the other settings, so a rebind shows the stored choice.
            fragment.populateSections();
        }
        return Unit.INSTANCE;
    }
}
