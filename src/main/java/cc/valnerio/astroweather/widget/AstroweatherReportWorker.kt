package cc.valnerio.astroweather.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ForecastApi
import unnamed.SettingsBundle

/**
 * The widgets' background worker, built by HiltWorkerFactory. Its reports come with the widgets.
 */
class AstroweatherReportWorker(
    context: Context,
    parameters: WorkerParameters,
    val serviceAPI: ForecastApi,
    val settingsManager: SettingsBundle,
    val language: String
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result = Result.success()
}
