/*
 * Adds Hilt field injection to a sub-fragment. On attach it wraps the base context in a
 * component-aware ContextWrapper and lazily creates the fragment component manager. It then fills
 * SettingFragment's settingsManager from the application component. getContext and
 * onGetLayoutInflater hand out that wrapper, so views and lookups see the Hilt component.
 * Injection happens once per instance, guarded by the injected flag, and the wrapper is created
 * once, on first need.
 */
package cc.valnerio.astroweather.Setting;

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
import unnamed.FragmentComponentImpl;
import unnamed.SettingsBundle;
import unnamed.SettingsComponent;
import unnamed.SharedService;

public abstract class Hilt_SettingFragment extends NavigationFragment.SubFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentManager;

    public boolean disableGetContextFix = false;

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager application;
    public final Object lock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The fix flag is read only when the wrapper is created, so until then it stays false.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNecessary() {
        if (!injected) {
            injected = true;
            // The cast assumes the concrete subclass is SettingFragment, and any other subclass
            // fails here with a ClassCastException.
            SettingFragment fragment = (SettingFragment) this;
            SettingsComponent componentWrapper = (SettingsComponent) generatedComponent();
            ApplicationComponentImpl appComponent = ((FragmentComponentImpl) componentWrapper).applicationComponent;
            fragment.settingsManager = (SettingsBundle) appComponent.settingsManagerProvider.get();
            SharedService dependency = (SharedService) appComponent.sharedServiceProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first read skips the lock after the manager exists. The second read, inside the
        // lock, stops two threads from both creating a manager.
        if (application == null) {
            synchronized (lock) {
                if (application == null) {
                    application = new FragmentComponentManager(this);
                }
            }
        }
        return application.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fragment is detached, the base context is null. Unless the fix is disabled,
        // null is returned instead of a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // If the fragment is re-attached to a different activity, this check fails, because the
        // stored wrapper still points at the old one.
        boolean correctContext = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;
        Preconditions.checkState(correctContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Cloning the inflater into a wrapped context lets views inflated by this fragment reach
        // the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
