/*
 * Hosts the solar-system rise and set screen. It inflates a layout with a toolbar, makes that
 * toolbar the action bar, and places a single SolarSystemRisetFragment, tagged "1", in the main
 * container.
 */
package cc.valnerio.astroweather.Riset;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cc.valnerio.astroweather.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SolarSystemRisetActivity extends Hilt_SolarSystemRisetActivity {

    // -------------------------------------
    // override functions
    // -------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_system_riset);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Adds the fragment on first creation only; after a recreation with saved state the
        // system restores it in the container.
        if (savedInstanceState == null) {
            // Only the field's instance is added here. After a recreation, the newly built field
            // instance is never attached, and the restored fragment is the one shown.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, fragment, "1")
                    .commitAllowingStateLoss();
        }
    }

    // -------------------------------------
    // member
    // -------------------------------------

    private final SolarSystemRisetFragment fragment = new SolarSystemRisetFragment();
}
