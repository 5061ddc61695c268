/*
 * Base class that connects LocationPickerActivity to Hilt. Its constructor registers the listener
 * that fills the subclass's fields once a context is available. The ActivityComponentManager is
 * created lazily on first use, and the default view-model factory is wrapped by Hilt. onCreate
 * takes the SavedStateHandleHolder only under a Hilt application and gives it the creation extras,
 * and onDestroy clears it.
 */
package cc.valnerio.astroweather.Location;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LocationPickerActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile makes the manager written inside the lock visible to threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set to true by the context listener after the first injection.
     */
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LocationPickerActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The cast means any subclass other than LocationPickerActivity fails with a
        // ClassCastException at construction.
        this.addOnContextAvailableListener(new Hilt_LocationPickerActivity$1((LocationPickerActivity) this));
    }

    @Override  // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the activity's own default factory, so view models are created through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from each creating one.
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
            // The extras are set only when the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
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
