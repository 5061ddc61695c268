/*
 * Base activity that builds one ActivityComponentManager per activity on first use and exposes
 * that manager's component, which the context-available listener uses to inject fields. ViewModel
 * creation goes through Hilt's activity factory. Under a Hilt application, onCreate gets the
 * SavedStateHandleHolder and gives it the default creation extras when it is invalid, and
 * onDestroy clears it.
 */
package cc.valnerio.astroweather.SunMoon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SkyChartActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built manager in the
     * double-checked lock below.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Read and set by the context-available listener so that injection happens once.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The cast requires every concrete subclass to be SkyChartActivity; any other subclass fails
     * here with a ClassCastException.
     */
    public Hilt_SkyChartActivity() {
        addOnContextAvailableListener(new Hilt_SkyChartActivity$1((SkyChartActivity) this));
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager()
    {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from both creating one.
        if (componentManager == null)
        {
            Object lock = this.lock;
            synchronized (lock)
            {
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the default factory so Hilt-provided ViewModels are created through the activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only a Hilt application supplies the holder; without one it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // The holder gets extras only when it reports itself invalid, so valid extras are not
            // overwritten.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Drops the creation extras so they are not held past this activity.
            savedStateHandleHolder.clear();
        }
    }
}
