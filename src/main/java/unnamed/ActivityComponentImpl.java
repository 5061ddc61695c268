package unnamed;

import android.app.Activity;

import cc.valnerio.astroweather.Astroweather.AstroChatActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

/**
 * An activity's component. The activities' bindings all come from the singleton component, so
 * this is its own builder; its fragments get a FragmentComponentImpl.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent, ActivityComponentBuilder,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        MainActivityInjector, SplashAdOwner, LocationPickerOwner, LightPollutionOwner, SkyChartActivityInjector,
        RisetActivity_GeneratedInjector, AstroChatActivity_GeneratedInjector {
    /**
     * Shared across all activities; this component does not own it.
     */
    public final ApplicationComponentImpl singletonComponent;

    /**
     * A new instance for each activity, over the same singleton component.
     */
    public ActivityComponentImpl(ApplicationComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // The activity is ignored, since nothing here binds it.
        return this;
    }

    @Override
    public ActivityComponent build() {
        // The builder is the component, so build returns the same instance.
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call gives a new fragment component that points back to this activity component.
        return new FragmentComponentImpl(singletonComponent, this);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No view model of the app is a @HiltViewModel, so no view model component is ever built.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), null);
    }
}
