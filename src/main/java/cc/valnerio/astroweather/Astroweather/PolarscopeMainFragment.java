/*
 * Hosts the polar-scope screen. onCreate reads "lon" and "lat" from its own arguments, and
 * createSubFragment passes them under the same keys to each new PolarscopeFragment.
 */
package cc.valnerio.astroweather.Astroweather;

import android.os.Bundle;

import cc.valnerio.astroweather.Common.NavigationFragment;

public final class PolarscopeMainFragment extends NavigationFragment {

    public double longitude;
    public double latitude;

    @Override
    public final SubFragment createSubFragment() {
        PolarscopeFragment fragment = new PolarscopeFragment();
        Bundle bundle = new Bundle();
        // These values are 0.0 if the arguments were missing or if createSubFragment runs before
        // onCreate.
        bundle.putDouble("lon", longitude);
        bundle.putDouble("lat", latitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            longitude = args.getDouble("lon");
            latitude = args.getDouble("lat");
        }
    }
}
