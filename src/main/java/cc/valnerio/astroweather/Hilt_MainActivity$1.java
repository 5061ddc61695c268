/*
 * Injects the main activity's fields once its context is available. It reaches the singleton
 * component through the activity's generated component, then fills the forecast API, settings and
 * favorites manager from that component's providers.
 */
package cc.valnerio.astroweather;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.MainActivityInjector;
import unnamed.SettingsBundle;
import unnamed.SharedService;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
   public final MainActivity activity;

   public Hilt_MainActivity$1(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      MainActivity activity = this.activity;
      // The flag makes injection run only once, even if the context becomes available again.
      if (!activity.injected) {
         activity.injected = true;
         // The casts require the generated component to be the activity component implementation;
         // otherwise this throws ClassCastException.
         ApplicationComponentImpl component = ((ActivityComponentImpl)(MainActivityInjector)activity.generatedComponent()).singletonComponent;
         activity.helper = (ForecastApi)component.forecastApiProvider.get();
         activity.settingsManager = (SettingsBundle)component.settingsManagerProvider.get();
         SharedService sharedService = (SharedService)component.sharedServiceProvider.get();
         activity.favoriteModelManager = (FavoriteModelManager)component.favoriteModelManagerProvider.get();
      }

   }
}
