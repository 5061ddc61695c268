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

        // Adds the fragment on every onCreate, so after a recreation with saved state a second
        // copy can sit in the container beside the restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, fragment, "1")
                .commitAllowingStateLoss();
    }

    // -------------------------------------
    // member
    // -------------------------------------

    private final SolarSystemRisetFragment fragment = new SolarSystemRisetFragment();
}
