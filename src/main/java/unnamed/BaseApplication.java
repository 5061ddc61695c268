package unnamed;

import android.app.Application;

import cc.valnerio.astroweather.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for App: builds the singleton component on first use and fills App's fields before
 * App.onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    /**
     * The component is built lazily on the first generatedComponent call, with the application
     * itself as the context.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponentImpl(new ContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a second onCreate call, as tests may make, from injecting again.
        if (!injected) {
            injected = true;
            ((ApplicationComponentImpl) generatedComponent()).injectApp((App) this);
        }
        // Injection runs before super.onCreate, so App's fields are already set when App's own
        // onCreate continues after its super call.
        super.onCreate();
    }
}
