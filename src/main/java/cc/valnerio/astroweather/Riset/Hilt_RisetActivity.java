/*
 * Base activity that connects RisetActivity to Hilt's activity component. A context-available
 * listener registered in the constructor injects once, asking the lazily built
 * ActivityComponentManager for its component. onCreate then takes the SavedStateHandleHolder from
 * that manager and onDestroy clears it. View models are built through Hilt's factory, which wraps
 * the default one.
 */
package cc.valnerio.astroweather.Riset;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.RisetActivity_GeneratedInjector;

public abstract class Hilt_RisetActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RisetActivity() {
        // The cast throws ClassCastException unless the concrete instance is a RisetActivity.
        final RisetActivity that = (RisetActivity) this;

        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public final void onContextAvailable(Context context) {
                        // The flag limits injection to the first time the listener fires.
                        if (that.injected) {
                            return;
                        }
                        that.injected = true;
                        ((RisetActivity_GeneratedInjector) that.generatedComponent()).getClass();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested by this activity can be created
        // by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock keeps two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application supplies the holder; without one it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // New extras are set only when the holder reports itself invalid; a valid holder keeps
            // the ones it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Drops the creation extras so they are not held past this activity.
            savedStateHandleHolder.clear();
        }
    }
}
