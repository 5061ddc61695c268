package cc.valnerio.astroweather.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cc.valnerio.astroweather.Other.SplashAdActivity
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DataSerializer
import unnamed.ForecastApi
import unnamed.SettingsBundle
import unnamed.showErrorWidget

/**
 * The widgets' background worker, built by HiltWorkerFactory. SatelliteMapWidgetProvider runs it
 * with the widget's id ("id") and its satellite map ("satellite") to show the map's newest image.
 */
class AstroweatherReportWorker(
    context: Context,
    parameters: WorkerParameters,
    val serviceAPI: ForecastApi,
    val settingsManager: SettingsBundle,
    val language: String
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // INVALID_APPWIDGET_ID as the default means work with no "id" entry is treated like the
        // work described below.
        val widgetId = inputData.getInt("id", AppWidgetManager.INVALID_APPWIDGET_ID)
        // The as? cast turns a missing or differently typed "satellite" value into null, which
        // also ends the run as a success.
        val choice = DataSerializer.getSerializable(inputData, "satellite") as? SatelliteChoice
        // WidgetWorkScheduler's always-pending work carries no widget: it only keeps WorkManager
        // from going idle, and has nothing to draw should it ever run.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || choice == null) {
            return Result.success()
        }
        return fetchSatelliteFormat(choice, widgetId)
    }

    /**
     * Asks the API for the map's frames and shows the newest. A failed request shows the error
     * widget and has WorkManager run the work again later.
     */
    suspend fun fetchSatelliteFormat(choice: SatelliteChoice, widgetId: Int): Result {
        val url = try {
            // A copy, so adding "lang" leaves the choice's own params unchanged.
            val params = HashMap(choice.params)
            params["lang"] = language
            // Only the first entry of recentInfos is used; an empty list gives null and so takes
            // the error path.
            serviceAPI.getSatelliteModel(choice.url, params).recentInfos().firstOrNull()?.url
        } catch (e: Exception) {
            null
        }
        if (url == null) {
            showErrorWidget(applicationContext.getString(R.string.msg_error_downloading_data), SatelliteMapWidgetProvider::class.java, widgetId)
            // Retry has WorkManager run the work again after its backoff; the error widget stays
            // up until a run succeeds.
            return Result.retry()
        }
        return fetchSatelliteImage(url, widgetId)
    }

    suspend fun fetchSatelliteImage(url: String, widgetId: Int): Result {
        // decodeByteArray answers null for bytes that are no image.
        val image = try {
            val body = serviceAPI.downloadUrl(url)
            // Reading the body and decoding the image both run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val bytes = body.bytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: Exception) {
            null
        }
        if (image == null) {
            showErrorWidget(applicationContext.getString(R.string.msg_error_downloading_data), SatelliteMapWidgetProvider::class.java, widgetId)
            return Result.retry()
        }

        val views = RemoteViews(applicationContext.packageName, R.layout.satellitemap_widget)
        views.setImageViewBitmap(R.id.map, image)
        val openIntent = Intent(applicationContext, SplashAdActivity::class.java)
        // Every widget shares request code 0; the intent has no per-widget extras, so the request
        // codes need not differ.
        views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(applicationContext, 0, openIntent, PendingIntent.FLAG_IMMUTABLE))
        // updateAppWidget replaces the widget's whole view set with these views.
        AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
        return Result.success()
    }
}
