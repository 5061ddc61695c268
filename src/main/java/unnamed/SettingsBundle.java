/*
 * Holds the app's preferences in a PreferenceData object with set defaults. save writes every
 * field to the "astorweather" SharedPreferences file, each under a key named after the field.
 * Stored coordinates start at -1000, outside the valid range of latitude and longitude.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class SettingsBundle {

   public final PreferenceData settings;
   public final void save(Context context) {
      context.getClass();
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences stg = context.getSharedPreferences("astorweather", 0);
      SharedPreferences.Editor editor = stg.edit();
      PreferenceData settings = this.settings;
      editor.putInt("selectedBookmarkIndex", settings.selectedBookmarkIndex);
      editor.putInt("themeIndex", settings.themeIndex);
      editor.putString("lastNotification", settings.lastNotification);
      Date hideAdExpirationDate = settings.hideADExpirationDate;
      // A null date is stored as 0 ms, so null and the epoch instant share one stored value.
      editor.putLong("hideADExpirationDate", hideAdExpirationDate != null ? hideAdExpirationDate.getTime() : 0L);
      editor.putBoolean("privacyPermission", settings.privacyPermission);
      editor.putBoolean("hasPurchasedAstroweatherPro", settings.hasPurchasedAstroweatherPro);
      editor.putBoolean("useFahrenheit", settings.useFahrenheit);
      editor.putBoolean("useSouthAsAzimuthZero", settings.useSouthAsAzimuthZero);
      editor.putInt("backgroundForRisetWidget", settings.backgroundForRisetWidget);
      editor.putInt("textColorForRisetWidget", settings.textColorForRisetWidget);
      editor.putBoolean("enableCustomizedAds", settings.enableCustomizedAds);
      editor.putBoolean("permissionDenied", settings.permissionDenied);
      editor.putBoolean("defaultLocationWorkaroundAdded", settings.defaultLocationWorkaroundAdded);
      // Coordinates are stored as floats with about seven significant digits, so 123.456789 may
      // come back as 123.45679.
      editor.putFloat("currentLocationCoordinateLongitude", settings.currentLocationCoordinateLongitude);
      editor.putFloat("currentLocationCoordinateLatitude", settings.currentLocationCoordinateLatitude);
      editor.putFloat("currentLocationCoordinateAltitude", settings.currentLocationCoordinateAltitude);
      editor.putInt("maximumFrameCount", settings.maximumFrameCount);
      // apply updates the in-memory preferences at once and writes to disk in the background
      // without reporting failure.
      editor.apply();
   }

   public SettingsBundle() {
      super();
      // Fields not set here keep PreferenceData's own initial values.
      PreferenceData data = new PreferenceData();
      data.textColorForRisetWidget = 1;
      data.enableCustomizedAds = true;
      data.currentLocationCoordinateLongitude = -1000F;
      data.currentLocationCoordinateLatitude = -1000F;
      data.currentLocationCoordinateAltitude = -1000F;
      data.maximumFrameCount = 10;
      this.settings = data;
   }
}
