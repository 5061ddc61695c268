/*
 * Drives the satellite map home-screen widgets. On update, it reads each widget's saved
 * SatelliteChoice from the shared widget preferences. If the choice is missing or unreadable, it
 * shows a failure layout with a refresh button; otherwise it shows a loading layout and enqueues
 * an AstroweatherReportWorker job for that widget. Each job is unique per widget, named
 * "SatelliteMapWidgetWorker-" plus the id, so onDeleted can cancel it and remove the saved choice
 * under the same id. onReceive handles a deletion broadcast itself by passing the single id from
 * its extras to onDeleted.
 */
package cc.valnerio.astroweather.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice;

import unnamed.DataSerializer;
import unnamed.JsonCodecProvider;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.StringFormat;
import unnamed.WidgetWorkScheduler;

public final class SatelliteMapWidgetProvider extends AppWidgetProvider {

    /**
     * Id 0 is treated as no widget: onDeleted skips it, and onReceive drops deletions that carry
     * it.
     */
    public static final int NO_WIDGET_ID;

    static {
        NO_WIDGET_ID = 0;
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        super.onDeleted(context, widgetIds);
        // The system may pass null for either argument; in that case nothing is removed or
        // cancelled.
        if (widgetIds != null && context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("cc.valnerio.astroweather.widget", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            WorkManager instance = WorkManager.Companion.getInstance(context);
            // Every nonzero id loses both its saved choice and its pending work. All removals
            // share one editor and are applied once, after the loop.
            for (int id : widgetIds) {
                if (id != NO_WIDGET_ID) {
                    try {
                        edit.remove("location_widget_id_" + id);
                    } catch (Throwable ignored) {
                    }
                    instance.cancelUniqueWork("SatelliteMapWidgetWorker-" + id);
                }
            }
            edit.apply();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BaseBundle extras = intent.getExtras();
        // A deletion is handled here and never reaches the base class. When the id extra is
        // missing, getInt returns 0, so the broadcast is dropped.
        if ("android.appwidget.action.APPWIDGET_DELETED".equals(action) && extras != null) {
            int widgetId = extras.getInt("appWidgetId", 0);
            if (widgetId != NO_WIDGET_ID) {
                onDeleted(context, new int[]{widgetId});
                return;
            }
            return;
        }
        // Every other action, including APPWIDGET_UPDATE, goes to AppWidgetProvider, which
        // dispatches it to onUpdate and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        SatelliteChoice choice;
        if (context != null && widgetIds != null) {
            WorkManager instance = WorkManager.Companion.getInstance(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("cc.valnerio.astroweather.widget", 0);
            for (int widgetId : widgetIds) {
                // When the key is missing, the default string goes through the decoder like any
                // saved value; a decode error leaves choice null.
                String string = sharedPreferences.getString("location_widget_id_" + widgetId, "");
                if (string != null) {
                    try {
                        StringFormat format = JsonCodecProvider.json();
                        choice = (SatelliteChoice) format.decodeFromString(
                                (DeserializationStrategy) SatelliteChoice.Companion.serializer(),
                                string
                        );
                    } catch (Throwable ignored) {
                        choice = null;
                    }
                } else {
                    choice = null;
                }
                // Without a usable choice the widget shows the failure layout. Its refresh button
                // rebroadcasts APPWIDGET_UPDATE to this provider listing this widget's id.
                if (choice == null) {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.astroweather_widget_failure);
                    remoteViews.setTextViewText(R.id.widget_text, context.getText(R.string.widget_failed_to_get_save_data));
                    Intent intent = new Intent(context, SatelliteMapWidgetProvider.class);
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
                    // The widget id as request code gives each failing widget its own
                    // PendingIntent. A mutability flag is required when targeting Android 12
                    // or later.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, widgetId, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.widget_refresh_button, broadcast);
                    if (appWidgetManager != null) {
                        appWidgetManager.updateAppWidget(widgetId, remoteViews);
                    }
                } else {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.astroweather_widget_text);
                    remoteViews.setTextViewText(R.id.widget_text, context.getText(R.string.widget_loading));
                    if (appWidgetManager != null) {
                        appWidgetManager.updateAppWidget(widgetId, remoteViews);
                    }
                    // The job's input carries the widget id under "id" and the serialized choice
                    // under "satellite".
                    Data.Builder inputData = DataSerializer.putSerializable(
                            new Data.Builder().putInt("id", widgetId),
                            "satellite",
                            choice
                    );
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AstroweatherReportWorker.class)
                            .setInputData(inputData.build())
                            .addTag("widget_update")
                            .build();
                    // REPLACE cancels any pending or running job with the same name, so repeated
                    // updates for one widget leave only the newest job.
                    instance.enqueueUniqueWork(
                            "SatelliteMapWidgetWorker-" + widgetId,
                            ExistingWorkPolicy.REPLACE,
                            workRequest
                    );
                }
            }
            // Runs once per onUpdate call that has at least one id, after every widget is handled,
            // even if all of them failed to decode.
            if (widgetIds.length != 0) {
                WidgetWorkScheduler.scheduleReportWork(this, instance);
            }
        }
    }
}
