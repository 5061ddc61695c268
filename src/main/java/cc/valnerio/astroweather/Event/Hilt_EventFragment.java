/*
 * Hilt base class for EventFragment that wraps the fragment's Context in a component-aware
 * ContextWrapper and injects dependencies once on attach. Both onAttach overloads call
 * ensureComponentManager and then inject, and generatedComponent lazily builds the
 * FragmentComponentManager that inject reads from. getContext and onGetLayoutInflater hand out the
 * wrapped context, so anything inflated or looked up through the fragment sees the Hilt component.
 */
package cc.valnerio.astroweather.Event;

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
import unnamed.EventFragmentComponent;
import unnamed.FavoriteModelManager;
import unnamed.FragmentComponentImpl;
import unnamed.ForecastApi;
import unnamed.SettingsBundle;

public abstract class Hilt_EventFragment extends BaseEventFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set from FragmentGetContextFix in ensureComponentManager; when true, getContext returns the
     * wrapper even while the base context is null.
     */
    public boolean hasHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned, as Fragment.getContext does
        // before attach.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        // The wrapper is built only once; a later attach reuses it.
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // A second attach must come from the same activity as the existing wrapper, or checkState
        // throws.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The injected flag makes the second onAttach overload and later attaches skip
        // re-injection.
        if (!this.injected) {
            this.injected = true;
            EventFragmentComponent component = (EventFragmentComponent) this.generatedComponent();
            EventFragment fragment = (EventFragment) this;
            ApplicationComponentImpl appComponent = ((FragmentComponentImpl) component).applicationComponent;
            // All four values come from application-level providers, so they are not tied to this
            // fragment's lifetime.
            fragment.eventService = (ForecastApi) appComponent.forecastApiProvider.get();
            fragment.eventSource = (String) appComponent.requestLangProvider.get();
            fragment.settingsManager = (SettingsBundle) appComponent.settingsManagerProvider.get();
            fragment.favoriteModelManager = (FavoriteModelManager) appComponent.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the locked re-read stops two threads from each building one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-aware context into every view this fragment
        // inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
