package unnamed;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Setting.SettingFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the frame limit picked in the settings' single-choice dialog (the index into options),
 * then rebuilds the list so its row shows the new limit.
 */
public final class FrameCountSelectListener implements Function1 {
    /**
     * The dialog's index points into options, so the order of options must match the order of the
     * dialog's choices.
     */
    public final List<FrameCountOption> options;
    public final SettingFragment fragment;
    public final FragmentActivity activity;
    public final byte kind;

    public FrameCountSelectListener(List<FrameCountOption> options, SettingFragment fragment, FragmentActivity activity, byte kind) {
        this.options = options;
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        // Setting the field alone changes nothing lasting; save() writes it, and
        // populateSections() shows it.
        SettingsBundle settingsManager = fragment.getSettingsManager();
        settingsManager.settings.maximumFrameCount = options.get((Integer) index).count;
        settingsManager.save(activity);
        fragment.populateSections();
        // The Function1 contract needs a return value; Unit is what Kotlin callers expect.
        return Unit.INSTANCE;
    }
}
