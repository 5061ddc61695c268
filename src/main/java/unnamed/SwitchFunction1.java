/*
 * Shared one-argument callback that runs one of several small actions by kind. These are splitting
 * a picked time into year, month and day, saving a new favourite location, and recommending or
 * sharing the app. The others describe a key-value pair for serialization and switch the sky chart
 * to a chosen favourite. Each case casts first, second and the argument to the types it needs, so
 * a mismatched pairing fails with ClassCastException.
 */
package unnamed;

import cc.valnerio.astroweather.Location.FavoriteAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;

import com.amap.api.maps.model.LatLng;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * One-argument callback whose behaviour is selected by kind; first and second are the captured
 * values.
 * <p>
 * The library lambdas that run private code of their classes (Room's auto-closing database,
 * WorkManager's DAO inserts and updates, OkHttp's DiskLruCache, LiveData's Transformations,
 * kotlinx.coroutines' mutex owner and Handler dispatcher) are left to their libraries, which run
 * their own. So is the older form of SatellitePassesActivity's pass actions (kind 10), whose helpers
 * no file holds; the activity's source carries their current form.
 */
public final class SwitchFunction1 implements Function1 {
    /**
     * Selects the branch in invoke; a kind without a case does nothing.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor stores both captured values as given; the cases below rely on each kind
     * being paired with the matching types.
     */
    public SwitchFunction1(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2: {
                Calendar calendar = (Calendar) first;
                Function3 function = (Function3) second;
                // The argument is epoch milliseconds, and the captured calendar is changed in
                // place. Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and
                // DAY_OF_MONTH, passed in that order.
                Long time = (Long) obj;
                calendar.setTime(new Date(time));
                function.invoke(calendar.get(1), calendar.get(2), calendar.get(5));
                return unit;
            }
            case 5: {
                LocationPickerActivity activity = (LocationPickerActivity) first;
                LatLng latLng = (LatLng) second;
                String name = (String) obj;
                // searchCallbacks holds the favourites manager. A null value means an
                // uninitialized lateinit property, which throws with the name
                // favoriteModelManager.
                FavoriteModelManager manager = activity.searchCallbacks;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteModelManager");
                    throw null;
                }
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                String id = UUID.randomUUID().toString();
                // The new favourite takes its name from the argument and its longitude and
                // latitude from the captured point. It also gets zero altitude, a false current
                // flag and a random UUID as its id.
                FavoriteModel model = new FavoriteModel(name, longitude, latitude, 0.0, false, id);
                manager.favorites.add(model);
                FavoriteAdapter adapter = (FavoriteAdapter) manager.adapter;
                // The adapter is refreshed only when one is attached; the list change is kept
                // either way.
                if (adapter != null) {
                    adapter.setFavorites(manager);
                }
                FavoriteModelManager savedManager = activity.searchCallbacks;
                if (savedManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteModelManager");
                    throw null;
                }
                SettingsBundle settingsManager = activity.settingsManager;
                if (settingsManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsManager");
                    throw null;
                }
                // Saving comes before finish. Both lateinit reads throw rather than skip the save
                // when they are unset.
                savedManager.save(activity, settingsManager);
                activity.finish();
                return unit;
            }
            case 6: {
                MainActivity activity = (MainActivity) first;
                WeChatShareHelper helper = (WeChatShareHelper) second;
                int which = (Integer) obj;
                // Choice 1 calls the activity's recommend-to-friend action. Any other choice
                // builds a WeChat webpage share request with a localized title and description.
                if (which == 1) {
                    activity.clickOnRecommendToFriend();
                } else {
                    IWXAPI api = helper.api;
                    WXMediaMessage message = new WXMediaMessage();
                    message.title = activity.getResources().getString(R.string.recommend_astrowether_title);
                    message.description = activity.getResources().getString(R.string.recommend_astrowether_detail);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://stargazer.example/app/download.html";
                    message.mediaObject = webpage;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    req.scene = 0;
                    // The transaction id is the current time in milliseconds plus a suffix, so
                    // requests made at different milliseconds get different ids.
                    req.transaction = System.currentTimeMillis() + "url";
                    api.sendReq(req);
                }
                return unit;
            }
            case 7: {
                KSerializer keySerializer = (KSerializer) first;
                KSerializer valueSerializer = (KSerializer) second;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                // The elements are declared key then value, which gives them indices 0 and 1. Both
                // have empty annotation lists and neither is optional.
                builder.element("key", keySerializer.getDescriptor(), new ArrayList<>(), false);
                builder.element("value", valueSerializer.getDescriptor(), new ArrayList<>(), false);
                return unit;
            }
            case 11: {
                Reference activityRef = (WeakReference) first;
                ArrayList favorites = (ArrayList) second;
                int which = (Integer) obj;
                // The activity is held only weakly; if it has been collected, the pick is ignored.
                SkyChartActivity activity = (SkyChartActivity) activityRef.get();
                if (activity != null) {
                    // The index which selects from the captured favourites list; an out-of-range
                    // index throws IndexOutOfBoundsException.
                    FavoriteModel fav = (FavoriteModel) favorites.get(which);
                    activity.latitude = fav.lat;
                    activity.longitude = fav.lon;
                    activity.altitude = fav.alt;
                    SkyChartAdapter.LocationName locationName;
                    // The current-location entry uses the shared Current name, and a favourite
                    // with a null name gets an empty string.
                    if (fav.isCurrent) {
                        locationName = SkyChartAdapter.LocationName.Current.INSTANCE;
                    } else {
                        String favName = fav.name;
                        String name = favName == null ? "" : favName;
                        locationName = new SkyChartAdapter.LocationName.Favorite(name);
                    }
                    activity.locationName = locationName;
                    ((SkyChartAdapter) activity.adapter.getValue()).update(activity.date, activity.useCurrentTime,
                            activity.useCurrentLocation, activity.locationName, activity.configuration);
                    // The adapter is updated with the new location and display settings before the
                    // chart is reloaded.
                    activity.loadSkyChart();
                }
                return unit;
            }
            default:
                return unit;
        }
    }
}
