/*
 * Root navigation fragment of the satellite section. It starts with SatelliteFragment as its first
 * sub-screen. prepare, execute and finish are each forwarded to the current sub-fragment when it
 * implements Controller. Otherwise the call does nothing.
 */
package cc.valnerio.astroweather.Satellite;

import cc.valnerio.astroweather.Common.NavigationFragment;

import unnamed.Controller;

public final class SatelliteMainFragment extends NavigationFragment implements Controller {
    @Override
    public final SubFragment createSubFragment() {
        return new SatelliteFragment();
    }

    @Override
    public final void prepare() {
        SubFragment f = getCurrentSubFragment();
        // Any sub-fragment that does not implement Controller becomes null here, and that turns
        // the call into a no-op.
        if (!(f instanceof Controller)) {
            f = null;
        }
        Controller controller = (Controller) f;
        if (controller == null) {
            return;
        }
        controller.prepare();
    }

    @Override
    public final void execute() {
        SubFragment f = getCurrentSubFragment();
        if (!(f instanceof Controller)) {
            f = null;
        }
        Controller controller = (Controller) f;
        if (controller == null) {
            return;
        }
        controller.execute();
    }

    @Override
    public final void finish() {
        SubFragment f = getCurrentSubFragment();
        if (!(f instanceof Controller)) {
            f = null;
        }
        Controller controller = (Controller) f;
        if (controller == null) {
            return;
        }
        controller.finish();
    }
}
