/*
 * Handles location callbacks for an AstroweatherFragment and acts on a single fix. On the first
 * location it unregisters itself and stores longitude, latitude and altitude in the fragment's
 * current-location model. It then refreshes the fragment if the fragment's selected model is
 * flagged current. It also trims the provider list passed in, removing each provider reported as
 * disabled. When that list is empty it unregisters and asks the fragment to show a location error.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Location.FavoriteModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateListener implements LocationListener {
   public final LocationManager locationManager;

   public final AstroweatherFragment fragment;

   public final ArrayList providers;

   public LocationUpdateListener(LocationManager locationManager, AstroweatherFragment fragment, ArrayList providers) {
      super();
      this.locationManager = locationManager;
      this.fragment = fragment;
      this.providers = providers;
   }

   @Override
   public void onLocationChanged(Location location) {
      location.getClass();
      // Unregistering first makes the listener one-shot, so later fixes never overwrite the stored
      // coordinates.
      this.locationManager.removeUpdates(this);
      AstroweatherFragment fragment = this.fragment;
      FavoriteModelManager manager = fragment.favoriteModelManager;
      if(manager != null) {
         FavoriteModel model = manager.currentLocation;
         double longitude = location.getLongitude();
         double latitude = location.getLatitude();
         double altitude = location.getAltitude();
         model.lon = longitude;
         model.lat = latitude;
         model.alt = altitude;
         // Coordinates are always written, but the model is marked valid only when it is flagged
         // current.
         if(model.isCurrent) {
            model.currentLocationIsValid = true;
         }

         // The refresh decision uses whatever model the fragment returns now, not necessarily the
         // one just updated.
         model = fragment.getFavoriteModel();
         if(model.isCurrent) {
            fragment.refreshWithModel(model);
         }

      } else {
         // A null manager means the fragment's lateinit property was read before it was assigned.
         Intrinsics.throwUninitializedPropertyAccessException("favoriteModelManager");
         throw null;
      }
   }

   @Override
   public void onProviderDisabled(String provider) {
      provider.getClass();
      ArrayList providers = this.providers;
      if(providers.contains(provider)) {
         providers.remove(provider);
      }

      // This check runs even for unknown providers. For example, with [gps, network], disabling
      // gps leaves one and does nothing, then disabling network empties the list and shows the
      // error.
      if(providers.size() == 0) {
         this.locationManager.removeUpdates(this);
         this.fragment.showLocationError();
      }

   }

   @Override
   public void onProviderEnabled(String provider) {
      // Re-enabled providers are not added back to the list.
      provider.getClass();
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
   }
}
