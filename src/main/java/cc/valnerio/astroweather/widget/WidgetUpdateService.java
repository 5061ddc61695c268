/*
 * Refreshes home-screen widgets by broadcasting APPWIDGET_UPDATE to their provider classes,
 * limited to widgets that have saved settings. When started with an "id" extra and a "type" extra,
 * it refreshes that one widget through the provider that matches the type. With no id, or id 0, it
 * refreshes every widget of all four providers. updateWidgetsOfClass passes the ids the system
 * lists for a provider to sendUpdateBroadcast, which filters them and sends the broadcast. The
 * service stops itself after each command.
 */
package cc.valnerio.astroweather.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class WidgetUpdateService extends Service {

    public final void updateWidgetsOfClass(Class<?> cls) {
        Context applicationContext = getApplicationContext();
        AppWidgetManager instance = AppWidgetManager.getInstance(applicationContext);
        ComponentName componentName = new ComponentName(applicationContext, cls);

        // With no widgets placed for this provider the array is empty, and sendUpdateBroadcast
        // sends nothing.
        int[] appWidgetIds = instance.getAppWidgetIds(componentName);

        sendUpdateBroadcast(appWidgetIds, cls);
    }

    public final void sendUpdateBroadcast(int[] appWidgetIds, Class<?> cls) {
        if (appWidgetIds.length != 0) {
            ArrayList<Integer> matchingIds = new ArrayList<>();
            SharedPreferences sharedPrefs = getSharedPreferences(
                    "cc.valnerio.astroweather.widget",
                    0
            );
            for (int appWidgetId : appWidgetIds) {
                // A widget counts as set up if either key exists for its id, and ids with neither
                // key are dropped. For example, ids [3, 7] where only location_widget_id_7 exists
                // broadcast [7].
                if (sharedPrefs.contains("location_widget_id_" + appWidgetId)) {
                    matchingIds.add(appWidgetId);
                } else if (sharedPrefs.contains("new_location_widget_id_" + appWidgetId)) {
                    matchingIds.add(appWidgetId);
                }
            }
            int[] widgetIdsArray = CollectionsKt.toIntArray(matchingIds);
            // If no id passes the filter, no broadcast is sent at all.
            if (widgetIdsArray.length != 0) {
                Intent intent = new Intent(this, cls);
                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                // "appWidgetIds" is AppWidgetManager.EXTRA_APPWIDGET_IDS, which AppWidgetProvider
                // reads before calling onUpdate with these ids.
                intent.putExtra("appWidgetIds", widgetIdsArray);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int widgetId = 0;
        if (intent != null) {
            widgetId = intent.getIntExtra("id", 0);
        }

        String widgetType = null;
        if (intent != null) {
            widgetType = intent.getStringExtra("type");
        }

        // Id 0, also the default when the extra or the intent is missing, means refresh
        // everything.
        if (widgetId != 0) {
            if (widgetType != null) {
                // The hash picks a branch and equals confirms it. A type that shares a hash but
                // not the text falls to AstroweatherWidgetProvider, like any unknown or missing
                // type.
                int hashCode = widgetType.hashCode();
                if (hashCode == -308605375) {
                    if (widgetType.equals("satellitemap")) {
                        sendUpdateBroadcast(
                                new int[]{widgetId},
                                SatelliteMapWidgetProvider.class
                        );
                    } else {
                        sendUpdateBroadcast(
                                new int[]{widgetId},
                                AstroweatherWidgetProvider.class
                        );
                    }
                } else if (hashCode == 8056918) {
                    if (widgetType.equals("spacecraft_pass")) {
                        sendUpdateBroadcast(
                                new int[]{widgetId},
                                NextSpacecraftPassWidgetProvider.class
                        );
                    } else {
                        sendUpdateBroadcast(
                                new int[]{widgetId},
                                AstroweatherWidgetProvider.class
                        );
                    }
                } else if (hashCode != 108523211) {
                    sendUpdateBroadcast(
                            new int[]{widgetId},
                            AstroweatherWidgetProvider.class
                    );
                } else if (widgetType.equals("riset")) {
                    sendUpdateBroadcast(
                            new int[]{widgetId},
                            RisetWidgetProvider.class
                    );
                } else {
                    sendUpdateBroadcast(
                            new int[]{widgetId},
                            AstroweatherWidgetProvider.class
                    );
                }
            } else {
                sendUpdateBroadcast(
                        new int[]{widgetId},
                        AstroweatherWidgetProvider.class
                );
            }
        } else {
            // Each call filters to configured widgets, so a provider with none sends nothing.
            updateWidgetsOfClass(AstroweatherWidgetProvider.class);
            updateWidgetsOfClass(SatelliteMapWidgetProvider.class);
            updateWidgetsOfClass(RisetWidgetProvider.class);
            updateWidgetsOfClass(NextSpacecraftPassWidgetProvider.class);
        }

        // The service stops as soon as the broadcasts are sent, because the providers and their
        // work jobs do the updating.
        stopSelf();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // without a new start request.
        return Service.START_NOT_STICKY;
    }
}
