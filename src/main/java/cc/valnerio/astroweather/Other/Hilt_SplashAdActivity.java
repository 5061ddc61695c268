/*
 * Base class that connects SplashAdActivity to Hilt. Its constructor registers the listener that
 * injects the settings bundle once a context is available. The ActivityComponentManager is created
 * lazily under a lock, and the default view-model factory is wrapped by Hilt. onCreate takes the
 * SavedStateHandleHolder under a Hilt application and supplies its extras, and onDestroy clears
 * it.
 */
package cc.valnerio.astroweather.Other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashAdActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that the unlocked read in getComponentManager sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by the context listener; it keeps repeated callbacks from injecting again.
     */
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SplashAdActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // A subclass other than SplashAdActivity fails this cast during construction.
        this.addOnContextAvailableListener(new Hilt_SplashAdActivity$1((SplashAdActivity) this));
    }

    @Override  // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the activity's own default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: after the first creation no lock is taken, and the second check
     * inside the lock stops a duplicate manager from being created by a racing thread.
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
            // Only an invalid holder is given the activity's default creation extras.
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
