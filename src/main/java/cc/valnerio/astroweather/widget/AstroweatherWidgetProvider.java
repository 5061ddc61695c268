package cc.valnerio.astroweather.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.Serializable;

import unnamed.ApplicationComponentImpl;
import unnamed.FavoriteModelManager;
import unnamed.JsonCodecProvider;

/**
 * Provider for forecast widgets. Each update hands the widget's saved place to
 * AstroweatherReportService, which fetches the forecast and draws it. The set-up screens save a
 * favourite by its id under "new_location_widget_id_<widget>", and a place without an id (the
 * current location) whole, as JSON, under "location_widget_id_<widget>".
 */
public final class AstroweatherWidgetProvider extends AppWidgetProvider {

    /**
     * Every widget provider here reads this file; mode 0 is MODE_PRIVATE.
     */
    static final String PREFERENCES = "cc.valnerio.astroweather.widget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        for (int widgetId : widgetIds) {
            FavoriteModel model = null;
            try {
                String id = preferences.getString("new_location_widget_id_" + widgetId, null);
                String json = preferences.getString("location_widget_id_" + widgetId, null);
                // When both keys are present, the id entry wins. A favourite deleted since it was
                // saved gives null, and then the failure layout.
                if (id != null) {
                    model = favorite(context, id);
                } else if (json != null) {
                    model = (FavoriteModel) JsonCodecProvider.json().decodeFromString(FavoriteModel.Companion.serializer(), json);
                }
            } catch (Exception ignored) {
                // An unreadable entry counts as none.
            }
            // startReport is reached even with a null model, so a widget whose setting was lost
            // still gets the failure view.
            startReport(context, appWidgetManager, widgetId, AstroweatherWidgetProvider.class, "model", model);
        }
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        forget(context, widgetIds);
    }

    /**
     * The favourite saved under id, or null once it has been deleted.
     */
    static FavoriteModel favorite(Context context, String id) {
        // The application must be Hilt's generated application holding ApplicationComponentImpl;
        // otherwise these casts throw ClassCastException.
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        FavoriteModelManager manager = (FavoriteModelManager) component.favoriteModelManagerProvider.get();
        // The favourites are searched in order, and the first one with a matching id is returned.
        for (FavoriteModel model : manager.favorites) {
            if (id.equals(model.id)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Starts AstroweatherReportService on the widget's configuration, passed under key. Without one
     * the widget says its settings are lost; its button asks provider to update it again.
     */
    static void startReport(Context context, AppWidgetManager appWidgetManager, int widgetId, Class<?> provider, String key, Serializable configuration) {
        if (configuration == null) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.astroweather_widget_failure);
            views.setTextViewText(R.id.widget_text, context.getText(R.string.widget_failed_to_get_save_data));
            Intent intent = new Intent(context, provider);
            // AppWidgetProvider routes this action, with EXTRA_APPWIDGET_IDS, to provider's
            // onUpdate, so the button refreshes only this widget.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
            // The widget id as request code keeps one widget's button from taking another's ids.
            PendingIntent pending = PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_refresh_button, pending);
            appWidgetManager.updateAppWidget(widgetId, views);
            return;
        }
        Intent intent = new Intent(context, AstroweatherReportService.class);
        intent.putExtra("id", widgetId);
        // Each provider passes its own key: "model", "spacecraft_pass" or "riset".
        intent.putExtra(key, configuration);
        // The service puts itself in the foreground at once, as a service started so must.
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Drops the removed widgets' saved configurations, so WidgetUpdateService skips them.
     */
    static void forget(Context context, int[] widgetIds) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, 0).edit();
        for (int widgetId : widgetIds) {
            editor.remove("location_widget_id_" + widgetId);
            editor.remove("new_location_widget_id_" + widgetId);
        }
        // apply writes to disk later, but reads that follow already see the removal.
        editor.apply();
    }
}
