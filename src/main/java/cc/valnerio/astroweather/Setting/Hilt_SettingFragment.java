package cc.valnerio.astroweather.Setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cc.valnerio.astroweather.Common.NavigationFragment;

import dagger.hilt.android.internal.managers.c;

import unnamed.ApplicationComponentImpl;
import unnamed.ComponentProvider;
import unnamed.ComponentWrapper;
import unnamed.CoroutineUtils;
import unnamed.GeneratedComponent;
import unnamed.SettingsBundle;
import unnamed.SettingsComponent;
import unnamed.SettingsDependency;
import unnamed.cd;
import unnamed.vl;

/**
 * injectIfNecessary casts this to SettingFragment, so SettingFragment must be the only subclass.
 */
public abstract class Hilt_SettingFragment extends NavigationFragment.SubFragment implements GeneratedComponent {

    public c componentManager;

    public boolean disableGetContextFix = false;

    public volatile ComponentProvider application;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * This is created only once, from the base context. Later calls do nothing while
     * componentManager is non-null.
     */
    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = new c(super.getContext(), this);
            disableGetContextFix = vl.N(super.getContext());
        }
    }

    public final void injectIfNecessary() {
        // The flag is set before the fields are filled, so a second onAttach does not inject
        // again.
        if (!injected) {
            injected = true;
            SettingFragment fragment = (SettingFragment) this;
            SettingsComponent componentWrapper = (SettingsComponent) generatedComponent();
            ApplicationComponentImpl appComponent = ((ComponentWrapper) componentWrapper).applicationComponent;
            fragment.settingsManager = (SettingsBundle) appComponent.settingsBundleProvider.get();
            SettingsDependency dependency = (SettingsDependency) appComponent.settingsDependencyProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the provider to other threads, and
        // the lock ensures only one provider is ever created.
        if (application == null) {
            synchronized (lock) {
                if (application == null) {
                    application = new ComponentProvider(this);
                }
            }
        }
        return application.get();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless disableGetContextFix is set. Otherwise
        // callers get the wrapping componentManager, not the raw context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cd.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        c componentManager = this.componentManager;
        // On a second attach, the wrapped context must be the same activity. Reattaching to a
        // different activity fails this check.
        boolean correctContext = componentManager == null || ComponentProvider.unwrapContext(componentManager) == activity;
        CoroutineUtils.check(correctContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapping context in place of the plain one.
        return inflater.cloneInContext(new c(inflater, this));
    }

}
