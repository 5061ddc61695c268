package cc.valnerio.astroweather.Riset;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for SolarSystemRisetActivity. The activity injects nothing itself; its component is the
 * one SolarSystemRisetFragment's base asks the host activity for.
 */
public abstract class Hilt_SolarSystemRisetActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created with the activity. generatedComponent builds the component on its first call and
     * returns the same one afterwards.
     */
    public final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
