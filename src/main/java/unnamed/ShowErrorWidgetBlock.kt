/*
 * Replaces a home-screen widget with a failure layout that shows the error text. Its refresh
 * button broadcasts an update request for that widget to the updater class.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViews

import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.widget.AstroweatherReportWorker

/**
 * Shows an error widget
 */
suspend fun AstroweatherReportWorker.showErrorWidget(
        error: String,
        updater: Class<*>,
        widgetId: Int
    ) {
        val views = RemoteViews(applicationContext.packageName, R.layout.astroweather_widget_failure).apply {
            setTextViewText(R.id.widget_text, error)

            val intent = Intent(applicationContext, updater).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            }
            @Suppress("InlinedApi")
            val pendingIntent = PendingIntent.getBroadcast(applicationContext, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(R.id.widget_refresh_button, pendingIntent)
        }

        AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
    }
