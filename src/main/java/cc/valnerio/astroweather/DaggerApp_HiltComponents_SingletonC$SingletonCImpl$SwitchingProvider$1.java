/*
 * Builds report workers for WorkManager. Each worker gets the context and parameters it is run
 * with, plus the forecast API, settings and request language taken from the singleton component's
 * providers.
 */
package cc.valnerio.astroweather;

import android.content.Context;

import androidx.work.WorkerParameters;

import cc.valnerio.astroweather.widget.AstroweatherReportWorker;
import cc.valnerio.astroweather.widget.AstroweatherReportWorker_AssistedFactory;

import unnamed.ApplicationComponentImpl;
import unnamed.ForecastApi;
import unnamed.SettingsBundle;

class DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1 implements AstroweatherReportWorker_AssistedFactory {
   public final SwitchingProvider provider;

   public DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(final SwitchingProvider provider) {
      this.provider = provider;
   }

   @Override
   public final AstroweatherReportWorker create(Context context, WorkerParameters parameters) {
      // The providers are read on each create call, so every worker gets whatever instance each
      // provider returns at that moment.
      ApplicationComponentImpl component = this.provider.component;
      return new AstroweatherReportWorker(context, parameters, (ForecastApi)component.forecastApiProvider.get(), (SettingsBundle)component.settingsManagerProvider.get(), (String)component.requestLangProvider.get());
   }
}
