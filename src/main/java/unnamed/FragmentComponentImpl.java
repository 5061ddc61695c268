/*
 * Builder and component are one object: fragment() drops its argument and returns this instance,
 * and build() returns it too, so each request yields the same object. It keeps the application and
 * activity components passed to its constructor, and every fragment injector interface it declares
 * is served by this one class. Its view model factory is made anew on each call with no entries.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

/**
 * A fragment's component; like the activity's, it only hands on the singleton bindings.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent, FragmentComponentBuilder,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentInjector, EventFragmentComponent,
        HistoryEventFragmentComponent, SatelliteInjector, SatelliteDetailInjector, SettingsComponent,
        SolarSystemRisetFragment_GeneratedInjector, StarRisetFragment_GeneratedInjector {
    /**
     * Set once in the constructor; these are the parents whose bindings this component hands on.
     */
    public final ApplicationComponentImpl applicationComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ApplicationComponentImpl applicationComponent, ActivityComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Returning this means a caller may use the builder object itself as the component.
        return this;
    }

    /**
     * Reached through DefaultViewModelFactories.FragmentEntryPoint; each call builds a new factory
     * object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // As for activities: no @HiltViewModel, so no view model component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), null);
    }
}
