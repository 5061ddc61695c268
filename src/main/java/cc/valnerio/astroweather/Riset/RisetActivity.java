package cc.valnerio.astroweather.Riset;

import android.os.Bundle;

import cc.valnerio.astroweather.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Rise, transit and set times of the selected place: hosts RisetMainFragment, whose toolbar
 * switches from the solar system to the stars and deep-sky objects.
 */
@AndroidEntryPoint
public final class RisetActivity extends Hilt_RisetActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, because the fragment goes into
        // R.id.main_container, which only exists once activity_riset is inflated.
        setContentView(R.layout.activity_riset);

        // After a recreation the fragment manager restores the fragment; adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new RisetMainFragment())
                    .commit();
        }
    }
}
