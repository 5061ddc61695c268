/*
 * Fills LocationPickerActivity's fields when its context becomes available. It reads the
 * application-level component through the activity's component and takes the forecast API, the
 * request language, the FavoriteModelManager (stored in searchCallbacks) and the settings bundle
 * from its providers. The injected flag limits this to the first callback, and
 * Hilt_LocationPickerActivity registers the listener in its constructor.
 */
package cc.valnerio.astroweather.Location;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.LocationPickerOwner;
import unnamed.SettingsBundle;

class Hilt_LocationPickerActivity$1 implements OnContextAvailableListener {

    public final LocationPickerActivity activity;


    public Hilt_LocationPickerActivity$1(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LocationPickerActivity activity = this.activity;
        // Later context callbacks skip the provider calls, so each field is assigned once per
        // activity instance.
        if (!activity.injected) {
            activity.injected = true;
            ApplicationComponentImpl component = ((ActivityComponentImpl) (LocationPickerOwner) activity.generatedComponent()).singletonComponent;
            activity.serviceApi = (ForecastApi) component.forecastApiProvider.get();
            activity.language = (String) component.requestLangProvider.get();
            activity.searchCallbacks = (FavoriteModelManager) component.favoriteModelManagerProvider.get();
            activity.settingsManager = (SettingsBundle) component.settingsManagerProvider.get();
        }
    }

}
