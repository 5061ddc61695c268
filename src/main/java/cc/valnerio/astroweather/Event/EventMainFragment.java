/*
 * Supplies EventFragment as the sub-fragment that NavigationFragment hosts.
 */
package cc.valnerio.astroweather.Event;

import cc.valnerio.astroweather.Common.NavigationFragment;

public final class EventMainFragment extends NavigationFragment {
    @Override
    public final SubFragment createSubFragment() {
        return new EventFragment();
    }
}
