/*
 * Builds each application-wide dependency on request, chosen by a small id fixed at construction.
 * The choices are settings read from shared preferences, the report worker factory, an HTTP
 * forecast client, the request language string, the favorites manager and a shared service. The
 * favorites case gets its settings through the component's settings provider rather than reading
 * preferences itself. Any id outside 0 to 5 throws an AssertionError carrying the id.
 */
package cc.valnerio.astroweather;

import android.content.Context;
import android.content.SharedPreferences;

import cc.valnerio.astroweather.Location.FavoriteModel;

import dagger.internal.Provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import unnamed.ApplicationComponentImpl;
import unnamed.ContextModule;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.JsonCodecProvider;
import unnamed.PreferenceData;
import unnamed.SettingsBundle;
import unnamed.SharedService;

// Creates the singleton dependency selected by switchId.
public final class SwitchingProvider implements Provider {
   public final ApplicationComponentImpl component;
   /**
    * The int is cut to a byte, so only its low eight bits choose the case; for example 256 would
    * select case 0.
    */
   public final byte switchId;

   public SwitchingProvider(final ApplicationComponentImpl component, final int switchId) {
      this.component = component;
      this.switchId = (byte)switchId;
   }

   @Override
   public final Object get() {
      ApplicationComponentImpl component = this.component;
      ContextModule contextModule = component.contextModule;
      switch (this.switchId) {
         case 0: {
            // Settings manager loaded from shared preferences
            Context context = (Context)contextModule.context;
            SettingsBundle settingsManager = new SettingsBundle();
            // Mode 0 is private mode; each key read below falls back to its default when absent.
            SharedPreferences preferences = context.getSharedPreferences("astorweather", 0);
            int selectedBookmarkIndex = preferences.getInt("selectedBookmarkIndex", 0);
            PreferenceData settings = settingsManager.settings;
            settings.selectedBookmarkIndex = selectedBookmarkIndex;
            settings.themeIndex = preferences.getInt("themeIndex", 0);
            settings.lastNotification = preferences.getString("lastNotification", (String)null);
            settings.privacyPermission = preferences.getBoolean("privacyPermission", false);
            settings.hasPurchasedAstroweatherPro = preferences.getBoolean("hasPurchasedAstroweatherPro", false);
            long hideADExpiration = preferences.getLong("hideADExpirationDate", 0L);
            // A missing expiration yields the epoch, a date already in the past.
            settings.hideADExpirationDate = new Date(hideADExpiration);
            settings.useFahrenheit = preferences.getBoolean("useFahrenheit", false);
            settings.useSouthAsAzimuthZero = preferences.getBoolean("useSouthAsAzimuthZero", false);
            settings.backgroundForRisetWidget = preferences.getInt("backgroundForRisetWidget", 0);
            settings.textColorForRisetWidget = preferences.getInt("textColorForRisetWidget", 0);
            settings.enableCustomizedAds = preferences.getBoolean("enableCustomizedAds", true);
            settings.permissionDenied = preferences.getBoolean("permissionDenied", false);
            settings.defaultLocationWorkaroundAdded = preferences.getBoolean("defaultLocationWorkaroundAdded", false);
            // -1000 lies outside any valid coordinate, so it marks that no current location is
            // stored; case 4 range-checks these values before using them.
            settings.currentLocationCoordinateLongitude = preferences.getFloat("currentLocationCoordinateLongitude", -1000.0F);
            settings.currentLocationCoordinateLatitude = preferences.getFloat("currentLocationCoordinateLatitude", -1000.0F);
            settings.currentLocationCoordinateAltitude = preferences.getFloat("currentLocationCoordinateAltitude", -1000.0F);
            settings.maximumFrameCount = preferences.getInt("maximumFrameCount", 10);
            return settingsManager;
         }
         case 1:
            // Each call returns a new factory bound to this provider and so to its component.
            return new DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(this);
         case 2: {
            // Retrofit-style API proxy
            OkHttpClient client = (new OkHttpClient()).newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build();
            // Runs and tests point the app at a server on this machine through this property.
            String baseUrl = System.getProperty("astroweather.apiBaseUrl", "https://forecast-service.example/api/2/");
            // Relative endpoint paths resolve correctly only against a base ending in a slash;
            // Retrofit rejects any other base, and any API type that is no plain interface.
            return new Retrofit.Builder().client(client).baseUrl(baseUrl)
                    .addConverterFactory(KotlinSerializationConverterFactory.create(JsonCodecProvider.json(), MediaType.Companion.get("application/json")))
                    .build().create(ForecastApi.class);
         }
         // The language code comes from a string resource, so it follows the app's localized
         // resources; the getClass call fails fast on a null result.
         case 3: {
            String requestLang = ((Context)contextModule.context).getString(R.string.common_request_lang);
            requestLang.getClass();
            return requestLang;
         }
         case 4: {
            // Favorites: current location first, then the saved list
            Context context = (Context)contextModule.context;
            // Settings come from the component's provider, so the manager works with the same
            // instance that provider returns elsewhere.
            SettingsBundle settingsManager = (SettingsBundle)component.settingsManagerProvider.get();
            settingsManager.getClass();
            FavoriteModelManager manager = new FavoriteModelManager();
            ArrayList favorites = new ArrayList();
            PreferenceData settings = settingsManager.settings;
            float longitude = settings.currentLocationCoordinateLongitude;
            float latitude = settings.currentLocationCoordinateLatitude;
            float altitude = settings.currentLocationCoordinateAltitude;
            FavoriteModel currentLocation = manager.currentLocation;
            // The bounds allow 0.01 of slack, so a latitude of 90.005 passes while the -1000
            // default fails. On failure, the current location keeps whatever coordinates the
            // manager gave it.
            if (latitude >= -90.01F && latitude <= 90.01F && longitude >= -180.01F && longitude <= 180.01F) {
               currentLocation.lat = latitude;
               currentLocation.lon = longitude;
               currentLocation.alt = altitude;
            }

            // The current location is always index 0, so saved favorites start at index 1.
            favorites.add(currentLocation);
            boolean idsAssigned = false;
            try {
               File filesDir = context.getFilesDir();
               String content = FilesKt.readText(new File(filesDir, "favorite.json"), Charsets.UTF_8);
               Json json = JsonCodecProvider.json();
               json.getClass();
               KSerializer serializer = FavoriteModel.Companion.serializer();
               // Decodes the whole file as a list of favorites; a result that is not an ArrayList
               // fails the cast and lands in the catch below.
               ArrayList saved = (ArrayList)json.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer), content);
               Iterator iterator = saved.iterator();
               iterator.getClass();
               idsAssigned = false;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  item.getClass();
                  FavoriteModel model = (FavoriteModel)item;
                  // Entries saved without an id get a random UUID, and the flag records that the
                  // list changed.
                  if (model.id == null) {
                     model.id = UUID.randomUUID().toString();
                     idsAssigned = true;
                  }
               }
               // Saved entries are added only after the whole file decodes, so a failure adds none
               // of them.
               favorites.addAll(saved);
            } catch (Throwable e) {
               // A missing or unreadable file leaves only the current location
            }

            manager.favorites = favorites;
            int index = settings.selectedBookmarkIndex;
            // An out-of-range stored index falls back to 0, the current location; for example
            // index 5 with three favorites selects 0.
            manager.select(index >= 0 && index < favorites.size() ? index : 0);
            // The list is saved only when ids were assigned; otherwise the file is left as it was
            // read.
            if (idsAssigned) {
               manager.save(context, settingsManager);
            }

            return manager;
         }
         case 5:
            // getClass fails only if the module is null; a new service is built on each call.
            component.serviceModule.getClass();
            return new SharedService();
         // Any other id means the provider was created with an unknown id; the message holds that
         // number.
         default:
            StringBuilder message = new StringBuilder();
            message.append(this.switchId);
            String text = message.toString();
            throw new AssertionError(text);
      }
   }
}
