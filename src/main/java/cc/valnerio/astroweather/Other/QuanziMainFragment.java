/*
 * Navigation container whose createSubFragment returns a new QuanziFragment each time it is
 * called.
 */
package cc.valnerio.astroweather.Other;

import cc.valnerio.astroweather.Common.NavigationFragment;

public final class QuanziMainFragment extends NavigationFragment {
    @Override
    public final NavigationFragment.SubFragment createSubFragment() {
        return new QuanziFragment();
    }
}
