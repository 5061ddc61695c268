package unnamed;

import android.content.Intent;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import cc.valnerio.astroweather.Location.FavoriteAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R$string;
import cc.valnerio.astroweather.Satellite.SatellitePassesActivity;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;
import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;
import cc.valnerio.astroweather.SunMoon.SkyChartActivity;

import com.amap.api.maps.model.LatLng;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import okhttp3.internal.cache.DiskLruCache;

// One-argument callback whose behaviour is selected by kind; first and second are the captured values.
public final class SwitchFunction1 implements Function1 {
    /**
     * Selects the branch in invoke. Kinds 0 to 19 each have their own case, and every other value
     * runs the work-tag insert.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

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
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.execSqlWithArgs((String) first,
                        (Object[]) second, (SupportSQLiteDatabase) obj);
            case 1:
                return DependencyDao_Impl.insertInConnection((DependencyDao_Impl) first, (Dependency) second,
                        (SQLiteConnection) obj);
            case 2: {
                Calendar calendar = (Calendar) first;
                Function3 function = (Function3) second;
                // obj must be a time in epoch milliseconds. A null throws a NullPointerException
                // on unboxing.
                Long time = (Long) obj;
                // The shared calendar is changed in place, so its own time zone decides the date.
                calendar.setTime(new Date(time));
                // Fields 1, 2 and 5 are year, zero-based month and day of month, so a time in
                // March passes 2 as the month.
                function.invoke(calendar.get(1), calendar.get(2), calendar.get(5));
                return unit;
            }
            case 3:
                return DiskLruCache.Editor.detachOnSinkError((DiskLruCache) first, (DiskLruCache.Editor) second,
                        (IOException) obj);
            case 4: {
                CallbackHost host = (CallbackHost) first;
                PendingRunnable runnable = (PendingRunnable) second;
                // This only unschedules the runnable; it does not run it.
                host.handler.removeCallbacks(runnable);
                return unit;
            }
            case 5: {
                LocationPickerActivity activity = (LocationPickerActivity) first;
                LatLng latLng = (LatLng) second;
                String name = (String) obj;
                FavoriteModelManager manager = activity.favoriteModelManager;
                // The field is read again before saving, so each read has its own initialisation
                // check.
                if (manager == null) {
                    ParameterHandler.throwUninitialized("favoriteModelManager");
                    throw null;
                }
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                // Every added favourite gets a fresh random id, so adding the same point twice
                // creates two entries.
                String id = UUID.randomUUID().toString();
                FavoriteModel model = new FavoriteModel(name, longitude, latitude, 0.0, false, id);
                manager.favorites.add(model);
                FavoriteAdapter adapter = (FavoriteAdapter) manager.adapter;
                // The list reloads only when an adapter is attached, but the model changes either
                // way.
                if (adapter != null) {
                    adapter.setFavorites(manager);
                }
                FavoriteModelManager savedManager = activity.favoriteModelManager;
                if (savedManager == null) {
                    ParameterHandler.throwUninitialized("favoriteModelManager");
                    throw null;
                }
                SettingsBundle settingsManager = activity.settingsManager;
                if (settingsManager == null) {
                    ParameterHandler.throwUninitialized("settingsManager");
                    throw null;
                }
                // Saving happens after the in-memory add, and only then does the picker close.
                savedManager.save(activity, settingsManager);
                activity.finish();
                return unit;
            }
            case 6: {
                MainActivity activity = (MainActivity) first;
                WeChatShareHelper helper = (WeChatShareHelper) second;
                int which = (Integer) obj;
                // Choice 1 takes the alternate share path. Every other value sends the WeChat
                // webpage request.
                if (which == 1) {
                    activity.clickOnRecommendToFriend();
                } else {
                    IWXAPI api = helper.api;
                    WXMediaMessage message = new WXMediaMessage();
                    message.title = activity.getResources().getString(R$string.recommend_astrowether_title);
                    message.description = activity.getResources().getString(R$string.recommend_astrowether_detail);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://stargazer.example/app/download.html";
                    message.mediaObject = webpage;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    req.scene = 0;
                    // The current time plus "url" gives each request its own transaction tag.
                    req.transaction = StringHelper.concat(System.currentTimeMillis(), "url");
                    api.sendReq(req);
                }
                return unit;
            }
            case 7: {
                DescriptorProvider keySerializer = (Serializer) first;
                DescriptorProvider valueSerializer = (Serializer) second;
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                // Element order fixes the indices: key is element 0 and value is element 1.
                DescriptorBuilder.element(builder, "key", keySerializer.getDescriptor());
                DescriptorBuilder.element(builder, "value", valueSerializer.getDescriptor());
                return unit;
            }
            case 8: {
                Mutex mutex = (Mutex) first;
                LockToken token = (LockToken) second;
                // The mutex is released with the owner recorded in the token.
                mutex.unlock(token.owner);
                return unit;
            }
            case 9:
                return PreferenceDao_Impl.insertInConnection((PreferenceDao_Impl) first, (Preference) second,
                        (SQLiteConnection) obj);
            case 10: {
                SatellitePassesActivity activity = (SatellitePassesActivity) first;
                SatellitePass pass = (SatellitePass) second;
                int which = (Integer) obj;
                // Choice 0 launches the pass coroutine and choice 1 adds a calendar event. Any
                // other value does nothing.
                if (which != 0) {
                    if (which == 1) {
                        Intent intent = new Intent("android.intent.action.INSERT");
                        intent.setType("vnd.android.cursor.item/event");
                        Date riseTime = pass.rise.time;
                        Date setTime = pass.set.time;
                        // The calendar insert extras take epoch milliseconds.
                        intent.putExtra("beginTime", riseTime.getTime());
                        intent.putExtra("endTime", setTime.getTime());
                        // Locale.US keeps the formatted text independent of the device locale.
                        Locale locale = Locale.US;
                        String titleFormat = activity.getString(R$string.satellite_pass_event_title);
                        SatelliteTLE tle = activity.tle;
                        if (tle == null) {
                            ParameterHandler.throwUninitialized("tle");
                            throw null;
                        }
                        intent.putExtra("title",
                                String.format(locale, titleFormat, Arrays.copyOf(new Object[]{tle.line0}, 1)));
                        AstroPosition visibleRise = pass.visibleRise;
                        AstroPosition visibleSet = pass.visibleSet;
                        String description;
                        // The five-argument description needs both visible times. If either one is
                        // null, the three-argument text is used.
                        if (visibleRise != null && visibleSet != null) {
                            String descriptionFormat = activity.getString(R$string.satellite_pass_observable_event_description);
                            Object[] args = new Object[5];
                            args[0] = activity.getString(R$string.common_observable);
                            args[1] = TimeFormatter.format(pass.rise.time);
                            args[2] = TimeFormatter.format(pass.set.time);
                            args[3] = TimeFormatter.format(visibleRise.time);
                            args[4] = TimeFormatter.format(visibleSet.time);
                            description = String.format(locale, descriptionFormat, Arrays.copyOf(args, 5));
                        } else {
                            String descriptionFormat = activity.getString(R$string.satellite_pass_not_observable_event_description);
                            Object[] args = new Object[3];
                            args[0] = activity.getString(R$string.common_not_observable);
                            args[1] = TimeFormatter.format(pass.rise.time);
                            args[2] = TimeFormatter.format(pass.set.time);
                            description = String.format(locale, descriptionFormat, Arrays.copyOf(args, 3));
                        }
                        intent.putExtra("description", description);
                        // startActivity would throw if no app handles the intent, so an error
                        // alert is shown instead.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        } else {
                            String errorMessage = activity.getString(R$string.event_cannot_add_event_system_error);
                            AlertHelper.show(activity, errorMessage, null, null, null, null, 62);
                        }
                    }
                } else {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                    Coroutines.launch(lifecycleScope, MainDispatcherHolder.dispatcher, null,
                            new PassCoroutineBlock(pass, activity, null), 2);
                }
                return unit;
            }
            case 11: {
                Reference activityRef = (WeakReference) first;
                ArrayList favorites = (ArrayList) second;
                int which = (Integer) obj;
                // The activity may already have been collected, in which case the choice is
                // ignored.
                SkyChartActivity activity = (SkyChartActivity) activityRef.get();
                if (activity != null) {
                    // which must be a valid index into favorites, or get throws.
                    FavoriteModel fav = (FavoriteModel) favorites.get(which);
                    activity.latitude = fav.lat;
                    activity.longitude = fav.lon;
                    activity.altitude = fav.alt;
                    SkyChartAdapter.LocationName locationName;
                    if (fav.isCurrent) {
                        locationName = SkyChartAdapter.LocationName.Current.INSTANCE;
                    } else {
                        String favName = fav.name;
                        // A favourite without a name gets an empty label.
                        String name = favName == null ? "" : favName;
                        locationName = new SkyChartAdapter.LocationName.Favorite(name);
                    }
                    activity.locationName = locationName;
                    ((SkyChartAdapter) activity.adapter.getValue()).update(activity.date, activity.useCurrentTime,
                            activity.useCurrentLocation, activity.locationName, activity.configuration);
                    // This runs only after the adapter has received the new location.
                    activity.loadSkyChart();
                }
                return unit;
            }
            case 12:
                return SystemIdInfoDao_Impl.insertInConnection((SystemIdInfoDao_Impl) first, (SystemIdInfo) second,
                        (SQLiteConnection) obj);
            case 13:
                return Transformations.applyMap((MediatorLiveData) first, (Function1) second, obj);
            case 14:
                return Transformations.applyWithState((MediatorLiveData) first, (TransformState) second, obj);
            case 15:
                return Transformations.applyLegacyMap((MediatorLiveData) first, (Function) second, obj);
            case 16:
                return WorkNameDao_Impl.insertInConnection((WorkNameDao_Impl) first, (WorkName) second,
                        (SQLiteConnection) obj);
            case 17:
                return WorkProgressDao_Impl.insertInConnection((WorkProgressDao_Impl) first, (WorkProgress) second,
                        (SQLiteConnection) obj);
            case 18:
                // The id String arrives as first and the value as second, the reverse of the DAO
                // argument order.
                return WorkSpecDao_Impl.setOutputInConnection((Data) second, (String) first, (SQLiteConnection) obj);
            case 19:
                return WorkSpecDao_Impl.setStateInConnection((WorkInfo.State) second, (String) first,
                        (SQLiteConnection) obj);
            // Any kind above 19 lands here as a work-tag insert.
            default:
                return WorkTagDao_Impl.insertInConnection((WorkTagDao_Impl) first, (WorkTag) second,
                        (SQLiteConnection) obj);
        }
    }

    /**
     * Sets the same fields as the first constructor, with the argument order swapped. Kinds 18 and
     * 19 expect first to be a work id String.
     */
    public SwitchFunction1(Object second, String first, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
