package cc.valnerio.astroweather.widget;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;

/**
 * Hilt base for RisetWidgetConfigurationActivity. Its fields are filled from the application
 * component when a context is available, before the subclass's onCreate body runs.
 */
public abstract class Hilt_RisetWidgetConfigurationActivity extends AppCompatActivity {
    public boolean injected = false;

    public Hilt_RisetWidgetConfigurationActivity() {
        addOnContextAvailableListener(context -> {
            // The listener can run again for the same activity; the fields are filled once.
            if (!injected) {
                injected = true;
                // getApplication must return the Hilt application that holds
                // ApplicationComponentImpl; otherwise the cast throws.
                ApplicationComponentImpl component = (ApplicationComponentImpl) ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
                // Because of this cast, only RisetWidgetConfigurationActivity may extend this
                // base.
                RisetWidgetConfigurationActivity activity = (RisetWidgetConfigurationActivity) this;
                activity.favoriteModelManager = (FavoriteModelManager) component.favoriteModelManagerProvider.get();
            }
        });
    }
}
