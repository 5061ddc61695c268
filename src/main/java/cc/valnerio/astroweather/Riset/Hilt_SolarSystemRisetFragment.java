/*
 * Base fragment that ties SolarSystemRisetFragment into Hilt's fragment component. On attach it
 * wraps the host context in a component-aware ContextWrapper. It then injects once, taking the
 * settings and favorite-model providers from the application component reached through the
 * fragment component. getContext and onGetLayoutInflater hand out that wrapped context. The
 * FragmentComponentManager is created lazily under a lock on first use.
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
import unnamed.SolarSystemRisetFragment_GeneratedInjector;

public abstract class Hilt_SolarSystemRisetFragment<T extends RisetProvider> extends RisetFragment<T> implements GeneratedComponentManager<Object> {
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
        // A detached fragment returns null as usual; only when the flag read from the host
        // disables the fix does it fall back to the cached wrapper, which outlives detachment.
        if (superContext == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper is built once and reused by later attaches; the flag is read from the same
        // host context at that moment.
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
        // The volatile field and the lock let only one thread create the manager, while later
        // calls skip the lock.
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
        // The flag is set before resolving, so a second onAttach does not replace the fields with
        // new provider values.
        if (!injected) {
            injected = true;
            SolarSystemRisetFragment_GeneratedInjector _injector = ((SolarSystemRisetFragment_GeneratedInjector) generatedComponent());
            SolarSystemRisetFragment fragment = (SolarSystemRisetFragment) this;
            // The cast assumes the component is a FragmentComponentImpl; both dependencies are
            // taken from its application component.
            ApplicationComponentImpl component = ((FragmentComponentImpl) _injector).applicationComponent;
            fragment.settingsManager = (SettingsBundle) component.settingsManagerProvider.get();
            fragment.favoriteModelManager = (FavoriteModelManager) component.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject runs, since getContext returns it from then on.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensure that we aren't trying to reattach to a different context.
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when the fragment is attached to an activity other than the
        // one its cached wrapper was built for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");

        initializeComponentContext();
        inject();
    }
}
