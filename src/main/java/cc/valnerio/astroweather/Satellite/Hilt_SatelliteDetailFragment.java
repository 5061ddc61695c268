/*
 * Hilt base for the satellite detail screen. It gives the fragment a context wrapper tied to its
 * injection component, builds that component lazily, and fills settingsManager from the
 * application component when the fragment first attaches. Both onAttach overloads create the
 * wrapper before injecting, so getContext and inflated views see the component-aware context.
 */
package cc.valnerio.astroweather.Satellite;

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
import unnamed.FragmentComponentImpl;
import unnamed.SatelliteDetailInjector;
import unnamed.SettingsBundle;

public abstract class Hilt_SatelliteDetailFragment extends cc.valnerio.astroweather.Common.NavigationFragment.SubFragment implements GeneratedComponentManager<Object> {
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	public ContextWrapper fragmentContextWrapper;

	public boolean disableGetContextFix = false;

	/**
	 * The wrapper is built once, and the getContext-fix flag is read from the same base context at
	 * that moment and never refreshed.
	 */
	public final void createContextWrapper() {
		if (this.fragmentContextWrapper == null) {
			this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * The flag is set before anything else, so the second onAttach overload cannot run the
	 * assignment again.
	 */
	public final void injectIfNeeded() {
		if (!this.injected) {
			this.injected = true;
			SatelliteDetailInjector component = (SatelliteDetailInjector) this.generatedComponent();
			SatelliteDetailFragment fragment = (SatelliteDetailFragment) this;
			FragmentComponentImpl impl = (FragmentComponentImpl) component;
			ApplicationComponentImpl applicationComponentImpl = impl.applicationComponent;
			// The settings object comes from the application component's provider, not from a
			// fragment-scoped one.
			SettingsBundle generatedComponent = (SettingsBundle) applicationComponentImpl.settingsManagerProvider.get();
			fragment.settingsManager = generatedComponent;
		}
	}

	/**
	 * Double-checked locking: the volatile field lets the fast path skip the lock, and the recheck
	 * inside it keeps two threads from each creating a manager.
	 */
	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentManagerLock){
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// With no base context (before attach or after detach), callers get null instead of a
		// stale wrapper unless the fix is disabled.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}
		this.createContextWrapper();
		return this.fragmentContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.fragmentContextWrapper;
		// A wrapper left from an earlier attach must belong to the same activity, so reattaching
		// to another activity throws IllegalStateException.
		boolean assertion = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
		Preconditions.checkState(assertion, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.createContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.createContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for this fragment get a context that can also reach the fragment
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
