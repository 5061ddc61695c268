/*
 * Base fragment that connects StarRisetFragment to Hilt's fragment component. Attaching builds a
 * ContextWrapper around the host context that knows the fragment. It then injects once, copying
 * the settings and favorite-model instances from the application component that sits behind the
 * fragment component. The wrapped context is returned by getContext and used for inflated layouts.
 * A FragmentComponentManager, created on first request under a lock, supplies the component.
 */
package cc.valnerio.astroweather.Riset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.FragmentComponentImpl;
import unnamed.RisetProvider;
import unnamed.SettingsBundle;
import unnamed.StarRisetFragment_GeneratedInjector;

public abstract class Hilt_StarRisetFragment<T extends RisetProvider> extends RisetFragment<T> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        Context superContext = super.getContext();
        // Without a host context this returns null unless the host's flag disables the fix, in
        // which case the wrapper cached earlier is returned.
        if (superContext == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Runs only on the first call; the disable flag is fixed from the host context present at
        // that time.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids locking once the manager exists, and
        // the lock prevents two managers being made at the same time.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public final void inject() {
        // Marking injection done first means repeated onAttach calls leave the injected fields
        // untouched.
        if (!injected) {
            injected = true;
            StarRisetFragment_GeneratedInjector _injector = ((StarRisetFragment_GeneratedInjector) generatedComponent());
            StarRisetFragment fragment = (StarRisetFragment) this;
            // Both dependencies come from the application component held by the fragment
            // component; the cast fails if the component is of another type.
            ApplicationComponentImpl component = ((FragmentComponentImpl) _injector).applicationComponent;
            fragment.settingsManager = (SettingsBundle) component.settingsManagerProvider.get();
            fragment.favoriteModelManager = (FavoriteModelManager) component.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper is created before injection so that getContext already returns it.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensure that we aren't trying to reattach to a different context.
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity than the cached wrapper's fails here with
        // IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");

        initializeComponentContext();
        inject();
    }
}
