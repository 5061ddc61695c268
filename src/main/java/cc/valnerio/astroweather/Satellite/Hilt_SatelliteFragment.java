/*
 * Hilt base for the satellite list screen. It injects satelliteSource and pendingName into
 * SatelliteFragment from application-level providers the first time the fragment attaches. Each
 * onAttach overload first builds a context wrapper bound to the lazily created fragment component
 * and then injects. getContext and onGetLayoutInflater hand out that wrapper, and the view-model
 * factory is wrapped for injection.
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
import unnamed.ForecastApi;
import unnamed.FragmentComponentImpl;
import unnamed.SatelliteInjector;

public abstract class Hilt_SatelliteFragment extends cc.valnerio.astroweather.Common.NavigationFragment.SubFragment implements GeneratedComponentManager<Object> {
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	public ContextWrapper fragmentContextWrapper;

	public boolean disableGetContextFix = false;

	/**
	 * Only the first call builds the wrapper, and it also captures whether the getContext fix is
	 * disabled for this base context.
	 */
	public final void createContextWrapper() {
		if (this.fragmentContextWrapper == null) {
			this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * injected is flipped before the component is fetched, so the two onAttach paths inject only
	 * once per instance.
	 */
	public final void injectIfNeeded() {
		if (!this.injected) {
			this.injected = true;
			SatelliteInjector component = (SatelliteInjector) this.generatedComponent();
			SatelliteFragment fragment = (SatelliteFragment) this;
			FragmentComponentImpl impl = (FragmentComponentImpl) component;
			ApplicationComponentImpl applicationComponentImpl = impl.applicationComponent;
			ForecastApi generatedComponent = (ForecastApi) applicationComponentImpl.forecastApiProvider.get();
			fragment.satelliteSource = generatedComponent;
			// pendingName is filled from requestLangProvider exactly as typed, as a String.
			String generatedComponent2 = (String) applicationComponentImpl.requestLangProvider.get();
			fragment.pendingName = generatedComponent2;
		}
	}

	/**
	 * The volatile field plus a recheck under the lock ensure only one FragmentComponentManager is
	 * ever assigned, even when several threads race.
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
		// A detached fragment reports null unless the fix is disabled, in which case a wrapper is
		// built over whatever the base gives.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}
		this.createContextWrapper();
		return this.fragmentContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Lets view models requested by this fragment be created with injected dependencies.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.fragmentContextWrapper;
		// Fails with IllegalStateException when an existing wrapper points at a different activity
		// than the one now attaching.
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
		// The clone is what makes views inflated in this fragment resolve through the fragment
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
