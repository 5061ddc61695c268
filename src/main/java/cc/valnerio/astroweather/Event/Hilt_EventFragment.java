package cc.valnerio.astroweather.Event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.c;

import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.ComponentProvider;
import unnamed.ContextFixFlags;
import unnamed.CoroutineUtils;
import unnamed.EventFragmentComponent;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.GeneratedComponent;
import unnamed.HiltViewModelFactories;
import unnamed.SettingsBundle;

/**
 * Injects the event service, the source, the settings and the favorites into EventFragment when it
 * is attached.
 */
public abstract class Hilt_EventFragment extends BaseEventFragment implements GeneratedComponent {
    public c componentManager;
    public volatile ComponentProvider generatedComponentManager;
    public boolean hasHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the flag set in ensureComponentManager allows the
        // wrapped context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    /**
     * Built once per fragment. Later calls reuse the first wrapper.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = new c(baseContext, this);
            this.hasHiltContext = ContextFixFlags.isGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        c manager = this.componentManager;
        // The condition holds only on the first attach or on a reattach to the same activity.
        CoroutineUtils.check(manager == null || ComponentProvider.unwrapContext(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Both onAttach overloads call this; the flag keeps injection to one run.
        if (!this.injected) {
            this.injected = true;
            EventFragmentComponent component = (EventFragmentComponent) this.generatedComponent();
            EventFragment fragment = (EventFragment) this;
            ApplicationComponentImpl appComponent = ((ActivityComponentImpl) component).singletonComponent;
            fragment.eventService = (ForecastApi) appComponent.forecastApiProvider.get();
            fragment.eventSource = (String) appComponent.eventSourceProvider.get();
            fragment.settingsManager = (SettingsBundle) appComponent.settingsManagerProvider.get();
            fragment.favoriteModelManager = (FavoriteModelManager) appComponent.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so other threads never see a half-built
        // provider.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentProvider(this);
                }
            }
        }
        return this.generatedComponentManager.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped context rather than the plain
        // activity one.
        return inflater.cloneInContext(new c(inflater, this));
    }
}
