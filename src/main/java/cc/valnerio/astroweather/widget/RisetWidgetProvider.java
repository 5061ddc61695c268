/*
 * On update, reads each rise/set widget's saved entry from the shared widget preferences, turns it
 * into a RisetRequest, and passes it to AstroweatherWidgetProvider.startReport. On deletion, it
 * clears the entries through AstroweatherWidgetProvider.forget. The flow matches the next-pass
 * provider; only the decoded types and the "riset" extra key differ.
 */
package cc.valnerio.astroweather.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

import cc.valnerio.astroweather.Location.FavoriteModel;

import unnamed.JsonCodecProvider;
import unnamed.NewLocationRisetWidgetConfig;
import unnamed.RisetRequest;

/**
 * Provider for rise/set widgets. Each update hands the widget's place and body to
 * AstroweatherReportService as a RisetRequest. RisetWidgetConfigurationActivity saves a favourite
 * by its id (NewLocationRisetWidgetConfig) and a place without an id whole (RisetRequest).
 */
public final class RisetWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        SharedPreferences preferences = context.getSharedPreferences(AstroweatherWidgetProvider.PREFERENCES, 0);
        for (int widgetId : widgetIds) {
            RisetRequest request = null;
            // A failed decode or lookup leaves request null.
            try {
                String byId = preferences.getString("new_location_widget_id_" + widgetId, null);
                String whole = preferences.getString("location_widget_id_" + widgetId, null);
                // The by-id entry is checked first, so it wins over a whole entry for the same
                // widget.
                if (byId != null) {
                    NewLocationRisetWidgetConfig config = (NewLocationRisetWidgetConfig) JsonCodecProvider.json().decodeFromString(NewLocationRisetWidgetConfig.Companion.serializer(), byId);
                    FavoriteModel model = AstroweatherWidgetProvider.favorite(context, config.getModelId());
                    // The request pairs the current favourite with the saved planet. A favourite
                    // that is no longer present leaves request null.
                    request = model == null ? null : new RisetRequest(model, config.getPlanet());
                } else if (whole != null) {
                    request = (RisetRequest) JsonCodecProvider.json().decodeFromString(RisetRequest.Companion.serializer(), whole);
                }
            } catch (Exception ignored) {
                // An unreadable entry counts as none.
            }
            // For a null request, startReport shows the lost-settings view with a refresh button
            // aimed back at this provider.
            AstroweatherWidgetProvider.startReport(context, appWidgetManager, widgetId, RisetWidgetProvider.class, "riset", request);
        }
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        AstroweatherWidgetProvider.forget(context, widgetIds);
    }
}
