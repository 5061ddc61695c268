package cc.valnerio.astroweather.Event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.c;

import unnamed.ActivityComponentImpl;
import unnamed.ComponentProvider;
import unnamed.ContextFixFlags;
import unnamed.CoroutineUtils;
import unnamed.FavoriteModelManager;
import unnamed.GeneratedComponent;
import unnamed.HiltViewModelFactories;
import unnamed.HistoryEventFragmentComponent;

/**
 * Injects only the favorites manager into HistoryEventFragment when it is attached.
 */
public abstract class Hilt_HistoryEventFragment extends BaseEventFragment implements GeneratedComponent {
    public c componentManager;
    public volatile ComponentProvider generatedComponentManager;
    public boolean hasHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null before attach unless the flag from ensureComponentManager is set.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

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
        // Passes only on the first attach or on a reattach to the same activity.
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
        // Guards against a second injection when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            HistoryEventFragmentComponent component = (HistoryEventFragmentComponent) this.generatedComponent();
            ((HistoryEventFragment) this).favoriteModelManager = (FavoriteModelManager) ((ActivityComponentImpl) component).singletonComponent.favoriteModelManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. volatile makes the lazily built provider visible to every
        // thread.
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
        // Inflated views receive the wrapped context.
        return inflater.cloneInContext(new c(inflater, this));
    }
}
