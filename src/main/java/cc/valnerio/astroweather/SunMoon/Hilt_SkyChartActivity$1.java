/*
 * Runs field injection for a SkyChartActivity once its context is available: it sets the
 * activity's shared injected flag and fills favoriteModelManager from the singleton component,
 * reached through the activity's generated component.
 */
package cc.valnerio.astroweather.SunMoon;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.FavoriteModelManager;
import unnamed.ActivityComponentImpl;
import unnamed.SkyChartActivityInjector;

class Hilt_SkyChartActivity$1 implements OnContextAvailableListener {

    public final SkyChartActivity activity;

    public Hilt_SkyChartActivity$1(SkyChartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        SkyChartActivity activity = this.activity;
        // The flag stops a second callback from injecting again.
        if (!activity.injected)
        {
            activity.injected = true;
            activity.favoriteModelManager = (FavoriteModelManager)
                ((ActivityComponentImpl) (SkyChartActivityInjector) activity.generatedComponent())
                    .singletonComponent.favoriteModelManagerProvider.get();
        }
    }
}
