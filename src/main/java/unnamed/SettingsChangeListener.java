/*
 * Callback that runs with the integer picked in a settings control, with kind deciding which
 * setting it writes. Each branch stores the value in the fragment's settings, saves them through
 * the captured activity and repopulates the sections. Some branches then also restart the widget
 * update service or change the night mode. The argument is unboxed from an Integer, so a null
 * argument throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Setting.SettingFragment;
import cc.valnerio.astroweather.widget.WidgetUpdateService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsChangeListener implements Function1 {
    public final byte kind;
    public final SettingFragment fragment;
    public final FragmentActivity activity;

    public SettingsChangeListener(SettingFragment settingFragment, FragmentActivity fragmentActivity, byte kind) {
        this.kind = kind;
        this.fragment = settingFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FragmentActivity fragmentActivity = this.activity;
        SettingFragment settingFragment = this.fragment;
        int value = (Integer) obj;
        switch (kind) {
            case 0:
                // Widget background colour: after saving, the widget update service is started.
                settingFragment.getSettingsManager().settings.backgroundForRisetWidget = value;
                settingFragment.getSettingsManager().save(fragmentActivity);
                settingFragment.populateSections();
                // The fragment's current activity is read here rather than the captured one. When
                // it is null the service start is skipped, and any throwable from starting the
                // service is ignored.
                Context activity = settingFragment.getActivity();
                Intent intent = null;
                if (activity != null) {
                    intent = new Intent(activity, WidgetUpdateService.class);
                    try {
                        activity.startService(intent);
                    }
                    catch (Throwable unused) {
                    }
                }
                return unit;
            case 1:
                boolean enabledA = false;
                // Only 1 turns the flag on; 0 and every other value turn it off.
                if (value == 1) {
                    enabledA = true;
                }
                settingFragment.getSettingsManager().settings.useFahrenheit = enabledA;
                settingFragment.getSettingsManager().save(fragmentActivity);
                settingFragment.populateSections();
                return unit;
            case 2:
                boolean enabledB = false;
                // The south-as-azimuth-zero flag follows the same rule: it is true only for 1.
                if (value == 1) {
                    enabledB = true;
                }
                settingFragment.getSettingsManager().settings.useSouthAsAzimuthZero = enabledB;
                settingFragment.getSettingsManager().save(fragmentActivity);
                settingFragment.populateSections();
                return unit;
            case 3:
                settingFragment.getSettingsManager().settings.themeIndex = value;
                settingFragment.getSettingsManager().save(fragmentActivity);
                settingFragment.populateSections();
                // The index is stored as given. Then 0 follows the system night mode on API 29 and
                // later and forces light mode before that, 1 forces light and 2 forces dark. Any
                // other value leaves the night mode unchanged.
                if (value == 0) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppCompatDelegate.setDefaultNightMode(-1);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(0x1);
                    }
                } else if (value == 1) {
                    AppCompatDelegate.setDefaultNightMode(0x1);
                } else if (value == 2) {
                    AppCompatDelegate.setDefaultNightMode(0x2);
                }
                return unit;
            default:
                // Widget text colour, handled like the background case: the value is saved, then
                // the widget update service is started when an activity is available.
                settingFragment.getSettingsManager().settings.textColorForRisetWidget = value;
                settingFragment.getSettingsManager().save(fragmentActivity);
                settingFragment.populateSections();
                Context activity2 = settingFragment.getActivity();
                Intent intent2 = null;
                if (activity2 != null) {
                    intent2 = new Intent(activity2, WidgetUpdateService.class);
                    try {
                        activity2.startService(intent2);
                    }
                    catch (Throwable unused) {
                    }
                }
                return unit;
        }
    }
}
