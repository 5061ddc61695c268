package cc.valnerio.astroweather.widget;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ApplicationComponentImpl;
import unnamed.ForecastApi;
import unnamed.SettingsBundle;

/**
 * Hilt base for AstroweatherReportService: fills its fields from the application component before
 * the service's onCreate runs.
 */
public abstract class WidgetServiceBase extends Service {
    public boolean injected = false;

    @Override
    public void onCreate() {
        // A service is created once per start after it stopped; the fields are filled once.
        if (!injected) {
            injected = true;
            // getApplication must return the Hilt application that holds ApplicationComponentImpl;
            // otherwise the cast throws.
            ApplicationComponentImpl component = (ApplicationComponentImpl) ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
            // Because of this cast, only AstroweatherReportService may extend this base.
            AstroweatherReportService service = (AstroweatherReportService) this;
            service.serviceAPI = (ForecastApi) component.forecastApiProvider.get();
            service.settingsManager = (SettingsBundle) component.settingsManagerProvider.get();
            service.language = (String) component.requestLangProvider.get();
        }
        // The fields are filled before super.onCreate, so a subclass onCreate that calls this
        // first can use them straight after.
        super.onCreate();
    }
}
