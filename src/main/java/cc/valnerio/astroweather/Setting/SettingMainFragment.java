/*
 * Wraps the settings list in a NavigationFragment so its Help and About rows can push pages.
 */
package cc.valnerio.astroweather.Setting;

import cc.valnerio.astroweather.Common.NavigationFragment;

public final class SettingMainFragment extends NavigationFragment {
    @Override
    public final SubFragment createSubFragment() {
        return new SettingFragment();
    }
}
