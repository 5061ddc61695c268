/*
 * Base class that connects LightPollutionActivity to Hilt. Its constructor registers the listener
 * that injects the forecast API once a context is available. The ActivityComponentManager is
 * created lazily under a lock, and the default view-model factory is wrapped by Hilt. onCreate
 * takes the SavedStateHandleHolder under a Hilt application and supplies its extras, and onDestroy
 * clears the holder.
 */
package cc.valnerio.astroweather.Other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LightPollutionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets threads read the manager safely without locking once it has been set under the
     * lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Switched to true by the context listener, so injection runs once.
     */
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LightPollutionActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // This cast means only a LightPollutionActivity can extend this class without a
        // ClassCastException in the constructor.
        this.addOnContextAvailableListener(new Hilt_LightPollutionActivity$1((LightPollutionActivity) this));
    }

    @Override  // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's own factory is passed in, so Hilt wraps it instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the unlocked check avoids locking after creation, and the locked
     * recheck keeps concurrent first callers from making two managers.
     */
    public final ActivityComponentManager getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override  // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application supplies the holder; without one it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default creation extras; a valid one is left
            // as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override  // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Drops the creation extras so they are not held past this activity.
            savedStateHandleHolder.clear();
        }
    }
}
