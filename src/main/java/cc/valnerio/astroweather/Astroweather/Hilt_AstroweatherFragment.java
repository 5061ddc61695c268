/*
 * Injects dependencies into AstroweatherFragment. When the fragment attaches, it wraps the host
 * context in a Hilt context wrapper and lazily creates one FragmentComponentManager. It then
 * copies four application-scoped objects into the concrete fragment's fields. getContext,
 * onGetLayoutInflater and the view-model factory all go through Hilt, so views and lookups see the
 * fragment's component. Injection runs at most once per instance and needs super.getContext() to
 * be non-null, so it only happens after super.onAttach.
 */
package cc.valnerio.astroweather.Astroweather;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cc.valnerio.astroweather.Common.NavigationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.FragmentComponentImpl;
import unnamed.ForecastApi;
import unnamed.FragmentInjector;
import unnamed.SettingsBundle;

public abstract class Hilt_AstroweatherFragment extends NavigationFragment.SubFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Created once by initComponentManager and returned by getContext from then on.
     */
    public ContextWrapper componentManager;

    public boolean disableGetContextFix = false;

    public volatile FragmentComponentManager componentInstance;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Must run after super.onAttach. Before that super.getContext() is null and the wrapper would
     * wrap nothing.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // Both onAttach overloads call this, and the framework's onAttach(Context) also calls
        // onAttach(Activity). The flag keeps the fields from being assigned twice.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // This cast means the class only works as the superclass of AstroweatherFragment. Any
            // other subclass throws ClassCastException here.
            AstroweatherFragment fragment = (AstroweatherFragment) this;
            // Each field is read from an application-level provider, so the fragment gets the
            // application component's objects rather than fragment-scoped ones.
            ApplicationComponentImpl applicationComponent = ((FragmentComponentImpl) injector).applicationComponent;
            fragment.forecastApi = (ForecastApi) applicationComponent.forecastApiProvider.get();
            fragment.label = (String) applicationComponent.requestLangProvider.get();
            fragment.settingsManager = (SettingsBundle) applicationComponent.settingsManagerProvider.get();
            fragment.favoriteModelManager =
                    (FavoriteModelManager) applicationComponent.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentInstance is volatile, so the unlocked read sees a fully
        // published value, and only one FragmentComponentManager is ever created.
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, with the fix enabled, this returns null instead of a wrapper around a
        // stale context. With the fix disabled, it returns the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a new activity would keep a wrapper bound to the old
        // activity, so that case fails fast with IllegalStateException.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned around a fresh wrapper so inflated views get a component-aware
        // context, while the host's inflater stays unchanged.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
