/*
 * Hosts an AstroweatherFragment as its sub-fragment and passes each Controller call (prepare,
 * execute, finish) on to whichever sub-fragment is current, but only if that sub-fragment also
 * implements Controller; otherwise the call does nothing.
 */
package cc.valnerio.astroweather.Event;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Common.NavigationFragment;

import unnamed.Controller;

public final class AstroweatherMainFragment extends NavigationFragment implements Controller {

    @Override
    public final SubFragment createSubFragment() {
        return new AstroweatherFragment();
    }

    @Override
    public final void prepare() {
        // The current sub-fragment is looked up on every call rather than kept, so each call
        // reaches the one active at that moment.
        SubFragment fragment = getCurrentSubFragment();
        if (fragment instanceof Controller) {
            ((Controller) fragment).prepare();
        }
    }

    @Override
    public final void execute() {
        SubFragment fragment = getCurrentSubFragment();
        if (fragment instanceof Controller) {
            ((Controller) fragment).execute();
        }
    }

    @Override
    public final void finish() {
        SubFragment fragment = getCurrentSubFragment();
        if (fragment instanceof Controller) {
            ((Controller) fragment).finish();
        }
    }

}
