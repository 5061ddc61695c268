/*
 * On update, rebuilds each next-pass widget's configuration from the shared widget preferences and
 * passes it to AstroweatherWidgetProvider.startReport. On deletion, it clears the entries through
 * AstroweatherWidgetProvider.forget. A by-id entry is decoded as a ModelLine and joined with the
 * favourite that currently has that id. A whole entry decodes straight into the configuration.
 */
package cc.valnerio.astroweather.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

import cc.valnerio.astroweather.Location.FavoriteModel;

import unnamed.JsonCodecProvider;
import unnamed.ModelLine;
import unnamed.NextSpacecraftPassWidgetConfiguration;

/**
 * Provider for next-pass widgets. Each update hands the widget's place and spacecraft to
 * AstroweatherReportService as a NextSpacecraftPassWidgetConfiguration.
 * NextSpacecraftPassWidgetConfigurationActivity saves a favourite by its id (ModelLine) and a place
 * without an id whole (NextSpacecraftPassWidgetConfiguration).
 */
public final class NextSpacecraftPassWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        // These are the same preferences file and key names the forecast widgets use, so forget
        // clears either kind of entry for any widget id.
        SharedPreferences preferences = context.getSharedPreferences(AstroweatherWidgetProvider.PREFERENCES, 0);
        for (int widgetId : widgetIds) {
            NextSpacecraftPassWidgetConfiguration configuration = null;
            // A failed decode or lookup leaves configuration null.
            try {
                String byId = preferences.getString("new_location_widget_id_" + widgetId, null);
                String whole = preferences.getString("location_widget_id_" + widgetId, null);
                // When both keys are present, the by-id entry wins; the whole entry is read only
                // when there is no by-id entry.
                if (byId != null) {
                    ModelLine line = (ModelLine) JsonCodecProvider.json().decodeFromString(ModelLine.Companion.serializer(), byId);
                    FavoriteModel model = AstroweatherWidgetProvider.favorite(context, line.getModelId());
                    // The favourite is looked up afresh on each update. If it has been deleted,
                    // configuration stays null and the widget shows its lost-settings view.
                    configuration = model == null ? null : new NextSpacecraftPassWidgetConfiguration(model, line.getFirstLine(), line.getObservablePasses());
                } else if (whole != null) {
                    configuration = (NextSpacecraftPassWidgetConfiguration) JsonCodecProvider.json().decodeFromString(NextSpacecraftPassWidgetConfiguration.Companion.serializer(), whole);
                }
            } catch (Exception ignored) {
                // An unreadable entry counts as none.
            }
            // For a null configuration, startReport draws the failure view, whose button
            // broadcasts an update back to this provider. Otherwise the service receives the
            // configuration under "spacecraft_pass".
            AstroweatherWidgetProvider.startReport(context, appWidgetManager, widgetId, NextSpacecraftPassWidgetProvider.class, "spacecraft_pass", configuration);
        }
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        AstroweatherWidgetProvider.forget(context, widgetIds);
    }
}
