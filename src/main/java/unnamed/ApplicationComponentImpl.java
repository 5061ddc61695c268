/*
 * Builds the app-wide Hilt graph. The constructor gives each binding id its own SwitchingProvider
 * and passes this component along. injectApp then fills App's worker factory and settings from
 * those providers. retainedComponentBuilder starts a child component for an activity-retained
 * scope, and contextModule holds the application context the bindings start from.
 */
package unnamed;

import androidx.hilt.work.HiltWorkerFactory;

import cc.valnerio.astroweather.App;
import cc.valnerio.astroweather.SwitchingProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

/**
 * The singleton component. Each binding has a provider that SwitchingProvider serves by its id;
 * all but the request language are built once.
 */
public final class ApplicationComponentImpl implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final ContextModule contextModule;
    public final SharedModule serviceModule = new SharedModule();
    public final Provider settingsManagerProvider;
    public final Provider workerFactoryProvider;
    public final Provider forecastApiProvider;
    public final Provider requestLangProvider;
    public final Provider favoriteModelManagerProvider;
    public final Provider sharedServiceProvider;

    public ApplicationComponentImpl(ContextModule contextModule) {
        this.contextModule = contextModule;
        // DoubleCheck makes the first get build the value; every later get returns that same
        // instance, even across threads.
        this.settingsManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.workerFactoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.forecastApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        // Read again on every request, so it follows a locale change.
        this.requestLangProvider = new SwitchingProvider(this, 3);
        this.favoriteModelManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.sharedServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
    }

    public void injectApp(App app) {
        // HiltWorkerFactory looks workers up by class name, so this key must match the worker's
        // fully qualified name or the worker is not built through injection.
        app.workerFactory = new HiltWorkerFactory(Collections.singletonMap(
                "cc.valnerio.astroweather.widget.AstroweatherReportWorker", workerFactoryProvider));
        // The cast relies on binding id 0 producing a SettingsBundle.
        app.settingsManager = (SettingsBundle) settingsManagerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new child component built on this one.
        return new ActivityRetainedComponentImpl(this);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // The set is empty, so nothing here asks Hilt to disable its fragment getContext fix.
        return Collections.emptySet();
    }
}
