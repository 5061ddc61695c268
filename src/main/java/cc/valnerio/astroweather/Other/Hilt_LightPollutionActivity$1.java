/*
 * Fills LightPollutionActivity's forecast API field from the application-level component when the
 * activity's context becomes available. The injected flag means only the first callback assigns
 * it; Hilt_LightPollutionActivity registers this listener in its constructor.
 */
package cc.valnerio.astroweather.Other;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.ForecastApi;
import unnamed.LightPollutionOwner;

class Hilt_LightPollutionActivity$1 implements OnContextAvailableListener {

    public final LightPollutionActivity activity;


    public Hilt_LightPollutionActivity$1(LightPollutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LightPollutionActivity activity = this.activity;
        // Later context callbacks skip the provider lookup.
        if (!activity.injected) {
            activity.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) (LightPollutionOwner) activity.generatedComponent();
            activity.serviceApi = (ForecastApi) component.singletonComponent.forecastApiProvider.get();
        }
    }

}
