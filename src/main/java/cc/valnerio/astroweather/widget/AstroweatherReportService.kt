/*
 * Keeps home-screen widgets up to date: each start command carries a widget id plus one serialized
 * request, and onStartCommand hands it to one of four paths (sky forecast, satellite map image,
 * rise/set of a solar-system body, next spacecraft pass). The location-based paths first go
 * through resolveLocation, which passes coordinates to a callback from a saved place, a last known
 * fix or a live location update. Each path builds RemoteViews, pushes them through
 * AppWidgetManager and sets an alarm that later starts WidgetUpdateService with the same id and a
 * type string. Failures replace the widget with an error layout whose tap asks the matching
 * provider to update again. All asynchronous work runs in one coroutine scope that lives until
 * onDestroy.
 */
package cc.valnerio.astroweather.widget

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import cc.valnerio.astroweather.Astroweather.Model.AstroForecast
import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.Other.SplashAdActivity
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice
import unnamed.AltitudeFormatter
import unnamed.ForecastApi
import unnamed.NextSpacecraftPassWidgetConfiguration
import unnamed.RisetRequest
import unnamed.SettingsBundle
import cc.valnerio.astroweather.Utils.AstroJNI
import cc.valnerio.astroweather.Utils.SatellitePassCalculator
import cc.valnerio.astroweather.Utils.toHourString
import cc.valnerio.astroweather.Utils.toTimeString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject

/**
 * The injected fields are lateinit, so they must be filled before onStartCommand reaches any path
 * that reads them, or the access throws.
 */
class AstroweatherReportService : WidgetServiceBase() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The scope has no
     * dispatcher of its own, so every launch here names Dispatchers.Main explicitly.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Used for all network reads: the forecast, the satellite model, the satellite image bytes and
     * the TLE of a spacecraft.
     */
    @Inject
    lateinit var serviceAPI: ForecastApi

    /**
     * Read only by calculateRiset, for the rise/set widget's text colour and background choice.
     */
    @Inject
    lateinit var settingsManager: SettingsBundle

    /**
     * Sent with the forecast and TLE requests and added as the "lang" parameter of satellite model
     * requests.
     */
    @Inject
    lateinit var language: String

    /**
     * A started-only service: returning null means no client can bind to it.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cancels every coroutine still running in scope, so no launched job outlives the service.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * startForegroundNotification runs before any early return, so even a null or invalid intent
     * still puts the service in the foreground on API 26+. Every branch returns START_NOT_STICKY,
     * so a killed service is not recreated; later refreshes come only from the alarms set by the
     * schedule methods.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification()
        }

        // A null intent carries no widget id, so no widget is touched.
        if (intent == null) {
            return Service.START_NOT_STICKY
        }


        // Without a valid id there is no widget to draw into, not even an error layout.
        val widgetId = intent.getIntExtra("id", AppWidgetManager.INVALID_APPWIDGET_ID)

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return Service.START_NOT_STICKY
        }

        // The extras are checked in a fixed order (model, satellite, riset, spacecraft_pass), so
        // if an intent carries several, only the first one found is handled.
        val favoriteModel = IntentCompat.getSerializableExtra(intent, "model", FavoriteModel::class.java)

        if (favoriteModel != null) {
            updateFromFavorite(favoriteModel, widgetId)
            return Service.START_NOT_STICKY
        }

        val satelliteChoice = IntentCompat.getSerializableExtra(intent, "satellite", SatelliteChoice::class.java)

        if (satelliteChoice != null) {
            fetchSatelliteMap(satelliteChoice, widgetId)
            return Service.START_NOT_STICKY
        }

        val risetConfig = IntentCompat.getSerializableExtra(intent, "riset", RisetRequest::class.java)

        if (risetConfig != null) {
            updateFromRiset(risetConfig, widgetId)

            return Service.START_NOT_STICKY
        }

        val spacecraftConfig = IntentCompat.getSerializableExtra(intent, "spacecraft_pass", NextSpacecraftPassWidgetConfiguration::class.java)

        if (spacecraftConfig != null) {
            updateFromSpacecraftPass(spacecraftConfig, widgetId)

            return Service.START_NOT_STICKY
        }

        // Reached when no known extra is present. The reload target is AstroweatherWidgetProvider
        // whatever kind of widget the id belongs to.
        val msg = applicationContext.getString(R.string.msg_failed_loading_data)
        showErrorWidget(widgetId, msg, AstroweatherWidgetProvider::class.java)

        return Service.START_NOT_STICKY
    }

    /**
     * Both the success and the failure branch schedule the hourly refresh, so a failed download is
     * retried an hour later rather than left as it is.
     */
    private fun fetchReport(longitude: Double, latitude: Double, alt: Double, locationName: String, isCurrent: Boolean, widgetId: Int) {
        Log.d("AstroReport", "Fetching report for longitude: ${longitude}, latitude: ${latitude}, alt: ${alt}")

        scope.launch(Dispatchers.Main) {
            try {
                val report = serviceAPI.getAstroForecast(longitude, latitude, alt, language)

                showForecast(report, widgetId, locationName, isCurrent)

                Log.i("AstroReport", "Fetched report for longitude: ${longitude}, latitude: ${latitude}, alt: ${alt}")

                scheduleHourlyUpdate(widgetId)
            }
            catch (t: Throwable) {
                Log.e("AstroReport", "Fetching report failed for longitude: ${longitude}, latitude: ${latitude}, alt: ${alt}")

                val msg = applicationContext.getString(R.string.msg_error_downloading_data);
                showErrorWidget(widgetId, msg, AstroweatherWidgetProvider::class.java)

                scheduleHourlyUpdate(widgetId)
            }
        }
    }

    /**
     * A null favourite name becomes an empty title. The callback holds the service only through
     * weakSelf, so if the service is gone by the time coordinates arrive, no fetch is made.
     */
    private fun updateFromFavorite(model: FavoriteModel, widgetId: Int) {
        val weakSelf = WeakReference(this)
        val locationName = if (model.isCurrent) {
            getString(R.string.current_location)
        }
        else {
            model.name ?: ""
        }

        this.resolveLocation(model, widgetId, { longitude, latitude, alt ->
            weakSelf.get()?.let { self ->
                self.fetchReport(longitude, latitude, alt, locationName, model.isCurrent, widgetId)
            }
        })
    }

    /**
     * Satellite map images refresh every five minutes, and that alarm is set on success, on an
     * empty answer and on a thrown error alike.
     */
    private fun fetchSatelliteMap(model: SatelliteChoice, widgetId: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                // Copies the model's parameters so that adding "lang" leaves model.params
                // unchanged for later requests.
                val params = HashMap(model.params)
                params["lang"] = language

                val infos = serviceAPI.getSatelliteModel(model.url, params).recentInfos()

                // An empty recentInfos list counts as a failed download. Otherwise only the first
                // entry's image is shown.
                if (infos.size == 0) {
                    Log.e("AstroReport", "Empty satellite format")

                    val msg = applicationContext.getString(R.string.msg_error_downloading_data)
                    showErrorWidget(widgetId, msg, SatelliteMapWidgetProvider::class.java)

                    scheduleSatelliteMapUpdate(widgetId)
                    return@launch
                }

                val firstInfo = infos[0]

                // loadImage starts its own coroutine and returns at once, so the next alarm is set
                // before the image has been downloaded.
                loadImage(firstInfo.url, widgetId)

                scheduleSatelliteMapUpdate(widgetId)
            }
            catch (t: Throwable) {
                Log.e("AstroReport", "Failed to fetch satellite format")

                val msg = applicationContext.getString(R.string.msg_error_downloading_data)
                showErrorWidget(widgetId, msg, SatelliteMapWidgetProvider::class.java)

                scheduleSatelliteMapUpdate(widgetId)
            }
        }
    }

    /**
     * Turns one forecast entry into a row. Cloud cover has nine levels (1..9), transparency and
     * seeing eight (1..8). Any other value maps to 0, which means no icon.
     */
    private fun buildForecastRow(data: AstroForecast.ForecastData, time: Date): RemoteViews {
        val row = RemoteViews(packageName, R.layout.astroweather_forecast_row)

        // CloudCover
        val cloudCover = when (data.cloudCover) {
            1 -> R.drawable.cloudcover_01
            2 -> R.drawable.cloudcover_02
            3 -> R.drawable.cloudcover_03
            4 -> R.drawable.cloudcover_04
            5 -> R.drawable.cloudcover_05
            6 -> R.drawable.cloudcover_06
            7 -> R.drawable.cloudcover_07
            8 -> R.drawable.cloudcover_08
            9 -> R.drawable.cloudcover_09
            else -> 0
        }

        // Transparency
        val transparency = when (data.transparency) {
            1 -> R.drawable.transparency_01
            2 -> R.drawable.transparency_02
            3 -> R.drawable.transparency_03
            4 -> R.drawable.transparency_04
            5 -> R.drawable.transparency_05
            6 -> R.drawable.transparency_06
            7 -> R.drawable.transparency_07
            8 -> R.drawable.transparency_08
            else -> 0
        }

        // Seeing
        val seeing = when (data.seeing) {
            1 -> R.drawable.seeing_01
            2 -> R.drawable.seeing_02
            3 -> R.drawable.seeing_03
            4 -> R.drawable.seeing_04
            5 -> R.drawable.seeing_05
            6 -> R.drawable.seeing_06
            7 -> R.drawable.seeing_07
            8 -> R.drawable.seeing_08
            else -> 0
        }

        // 0 is the "no icon" value from the mappings above. INVISIBLE, unlike GONE, keeps the
        // image's space in the row's layout.
        if (seeing != 0) {
            row.setViewVisibility(R.id.row_seeing, View.VISIBLE)
            row.setImageViewResource(R.id.row_seeing, seeing)
        }
        else {
            row.setViewVisibility(R.id.row_seeing, View.INVISIBLE)
        }

        if (cloudCover != 0) {
            row.setViewVisibility(R.id.row_cloudcover, View.VISIBLE)
            row.setImageViewResource(R.id.row_cloudcover, cloudCover)
        }
        else {
            row.setViewVisibility(R.id.row_cloudcover, View.INVISIBLE)
        }

        if (transparency != 0) {
            row.setViewVisibility(R.id.row_transparency, View.VISIBLE)
            row.setImageViewResource(R.id.row_transparency, transparency)
        }
        else {
            row.setViewVisibility(R.id.row_transparency, View.INVISIBLE)
        }

        // Only the exact strings "rain" and "snow" show an icon. Any other value hides the
        // precipitation slot.
        if (data.precType == "rain") {
            row.setViewVisibility(R.id.row_rain, View.VISIBLE)

            row.setImageViewResource(R.id.row_rain, R.drawable.rain)
        }
        else if (data.precType == "snow") {
            row.setViewVisibility(R.id.row_rain, View.VISIBLE)

            row.setImageViewResource(R.id.row_rain, R.drawable.snow)
        }
        else {
            row.setViewVisibility(R.id.row_rain, View.INVISIBLE)
        }

        // The row shows only the hour of the entry's absolute time, which showForecast has already
        // worked out.
        val hour = time.toHourString()

        row.setTextViewText(R.id.row_time, hour)

        return row
    }

    /**
     * Each entry's time is reportTime plus timeOffset hours, converted to milliseconds. For
     * example, a report at 12:00 with timeOffset 3 gives 15:00. Rows are appended in the order of
     * report.datas.
     */
    private fun showForecast(report: AstroForecast, widgetId: Int, locationName: String, isCurrent: Boolean) {
        val views = RemoteViews(packageName, R.layout.astroweather_widget)

        views.setTextViewText(R.id.title, locationName)
        // GONE removes the marker's space entirely when the place is not the device's current
        // location.
        views.setViewVisibility(R.id.current_location_icon, if (isCurrent) View.VISIBLE else View.GONE)

        val now = Date()

        report.datas.forEach {
            val time = Date(report.reportTime().time + it.timeOffset * 3600000)

            // Entries already in the past are skipped. If every entry is past, the rows container
            // stays empty but the widget is still updated.
            if (time.time < now.time) {
                return@forEach
            }

            val row = buildForecastRow(it, time)

            views.addView(R.id.rows, row)
        }


        val openIntent = Intent(applicationContext, SplashAdActivity::class.java)
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        val openFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        // Request code 0 and the same intent for every widget, so all widgets share one
        // PendingIntent that opens SplashAdActivity.
        val openPending = PendingIntent.getActivity(applicationContext, 0, openIntent, openFlags)

        views.setOnClickPendingIntent(R.id.widget, openPending)

        // updateAppWidget replaces the widget's whole view tree with this one, dropping rows from
        // the previous update.
        AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
    }

    /**
     * The download starts from the main-thread coroutine. Reading the body and decoding happen on
     * Dispatchers.IO. This method sets no alarm of its own; fetchSatelliteMap has already set the
     * five-minute one.
     */
    private fun loadImage(url: String, widgetId: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                val body = serviceAPI.downloadUrl(url)

                val src = withContext(Dispatchers.IO) {
                    val data = body.bytes()
                    BitmapFactory.decodeByteArray(data, 0, data.size)
                }

                // decodeByteArray returns null when the bytes are not a decodable image, which is
                // shown as a download error.
                if (src == null) {
                    val msg = getString(R.string.msg_error_downloading_data)
                    showErrorWidget(widgetId, msg, SatelliteMapWidgetProvider::class.java)
                    return@launch
                }

                val views = RemoteViews(packageName, R.layout.satellitemap_widget)

                views.setImageViewBitmap(R.id.map, src)

                val openIntent = Intent(applicationContext, SplashAdActivity::class.java)
                val openFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                }
                else {
                    0
                }
                val openPending = PendingIntent.getActivity(applicationContext, 0, openIntent, openFlags)

                views.setOnClickPendingIntent(R.id.widget, openPending)

                AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
            }
            catch (t: Throwable) {
                val msg = getString(R.string.msg_error_downloading_data)
                showErrorWidget(widgetId, msg, SatelliteMapWidgetProvider::class.java)
            }
        }
    }

    /**
     * The request code is the widget id. PendingIntent matching ignores extras, so this code is
     * what gives each widget its own alarm. Cancelling and then setting keeps at most one pending
     * refresh per widget. ELAPSED_REALTIME does not wake the device; the alarm fires once the
     * device is awake after the deadline.
     */
    private fun scheduleHourlyUpdate(widgetId: Int) {
        val intent = Intent(applicationContext, WidgetUpdateService::class.java)
        intent.putExtra("id", widgetId)
        intent.putExtra("type", "astroweather")

        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val pending = PendingIntent.getService(applicationContext, widgetId, intent, intentFlags)
        val alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(pending)
        // 60 * 60 * 1000 = 3,600,000 ms, one hour after now in elapsed-realtime time.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60 * 60 * 1000, pending)
    }

    private fun scheduleSatelliteMapUpdate(widgetId: Int) {
        val intent = Intent(applicationContext, WidgetUpdateService::class.java)
        intent.putExtra("id", widgetId)
        intent.putExtra("type", "satellitemap")

        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val pending = PendingIntent.getService(applicationContext, widgetId, intent, intentFlags)
        val alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(pending)
        // 5 * 60 * 1000 = 300,000 ms, five minutes.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5 * 60 * 1000, pending)
    }

    /**
     * Turns a wall-clock date into an elapsed-realtime trigger time. For example, a date 90
     * minutes away with elapsedRealtime at 1,000,000 gives 1,000,000 + 5,400,000 = 6,400,000.
     */
    private fun scheduleRisetUpdate(widgetId: Int, date: Date) {
        val intent = Intent(applicationContext, WidgetUpdateService::class.java)
        intent.putExtra("id", widgetId)
        intent.putExtra("type", "riset")

        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val pending = PendingIntent.getService(applicationContext, widgetId, intent, intentFlags)
        val alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(pending)
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, date.time - Date().time + SystemClock.elapsedRealtime(), pending)
    }

    /**
     * With no date the refresh comes 24 hours later (86,400,000 ms). Otherwise the date is
     * converted as in scheduleRisetUpdate. There is no explicit cancel, but setting an alarm with
     * a matching PendingIntent replaces the earlier one.
     */
    private fun scheduleNextUpdate(widgetId: Int, date: Date? = null) {
        val intent = Intent(applicationContext, WidgetUpdateService::class.java)
        intent.putExtra("id", widgetId)
        // The spacecraft widget's own type, so the update reaches its provider.
        intent.putExtra("type", "spacecraft_pass")

        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val pending = PendingIntent.getService(applicationContext, widgetId, intent, intentFlags)
        val alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager

        // Despite its name, delay holds an absolute elapsed-realtime trigger time, not a duration.
        val delay = if (date != null) {
            date.time - Date().time + SystemClock.elapsedRealtime()
        }
        else {
            SystemClock.elapsedRealtime() + 24 * 60 * 60 * 1000
        }

        alarmManager.set(AlarmManager.ELAPSED_REALTIME, delay, pending)
    }

    /**
     * Same location step as updateFromFavorite, then computes rise/set for config.planet instead
     * of fetching a forecast.
     */
    private fun updateFromRiset(config: RisetRequest, widgetId: Int) {
        val weakSelf = WeakReference(this)

        this.resolveLocation(config.model, widgetId, { longitude, latitude, alt ->
            weakSelf.get()?.let { self ->
                self.calculateRiset(longitude, latitude, alt, config.planet, widgetId)
            }
        })
    }

    /**
     * The body and the sun are both computed from the same now. The sun counts as visible whenever
     * it is at or above the horizon; any other body also needs the sun below it. For example,
     * Jupiter at 20° with the sun at −10° draws at alpha 255, but with the sun at 5° at 128.
     */
    private fun calculateRiset(longitude: Double, latitude: Double, alt: Double, planetId: Int, widgetId: Int) {
        scope.launch(Dispatchers.Main) {
            val now = Date()

            val risetInfo = withContext(Dispatchers.IO) {
                AstroJNI.getSolarSystemNextRiset(planetId, now, longitude, latitude, alt, true)
            }
            // Index 8 is the sun
            val sunRiset = withContext(Dispatchers.IO) {
                AstroJNI.getSolarSystemNextRiset(8, now, longitude, latitude, alt, true)
            }

            val isVisible = if (planetId == 8) {
                risetInfo.current.elevation >= 0
            }
            else {
                risetInfo.current.elevation >= 0 && sunRiset.current.elevation < 0
            }

            val views = RemoteViews(packageName, R.layout.riset_widget)

            views.setTextViewText(R.id.riset_text, risetInfo.riseSetText(resources))
            views.setInt(R.id.planet, "setAlpha", if (isVisible) 255 else 128)

            // Set title color
            val colorResource = when (settingsManager.settings.textColorForRisetWidget) {
                1 -> R.color.widget_text_night
                2 -> R.color.widget_text_astronomical
                else -> R.color.widget_text
            }
            val textColor = ResourcesCompat.getColor(resources, colorResource, null)

            views.setTextColor(R.id.riset_text, textColor)

            // Set planet image
            val planetIcon = planetIcons[planetId]

            views.setImageViewResource(R.id.planet, planetIcon)

            // Set background
            val widgetBackground = settingsManager.settings.backgroundForRisetWidget

            // 1 clears the background to colour 0, 2 uses the fixed night drawable, and any other
            // value follows the sun: light while it is at or above the horizon.
            when (widgetBackground) {
                1 -> views.setInt(R.id.widget, "setBackgroundColor", 0)
                2 -> views.setInt(R.id.widget, "setBackgroundResource", R.drawable.widget_bg_night)
                else -> {
                    val bg = if (sunRiset.current.elevation >= 0) {
                        R.drawable.widget_bg_light
                    }
                    else {
                        R.drawable.widget_bg
                    }
                    views.setInt(R.id.widget, "setBackgroundResource", bg)
                }
            }

            // Open the app on tap
            val openIntent = Intent(applicationContext, SplashAdActivity::class.java)
            val openFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            }
            else {
                0
            }
            val openPending = PendingIntent.getActivity(applicationContext, 0, openIntent, openFlags)

            views.setOnClickPendingIntent(R.id.widget, openPending)

            // Update the widget
            AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)

            // Calculate next update time
            val dates = listOfNotNull(risetInfo.rise?.time, risetInfo.set?.time, sunRiset.rise?.time, sunRiset.set?.time)
            val nextDate = dates.filter { it > now }.minOrNull() ?: Date(Date().time + 24 * 60 * 60 * 1000)

            scheduleRisetUpdate(widgetId, nextDate)
        }
    }

    /**
     * Same location step, then computes passes for the spacecraft named by config.line0.
     */
    private fun updateFromSpacecraftPass(config: NextSpacecraftPassWidgetConfiguration, widgetId: Int) {
        val weakSelf = WeakReference(this)

        this.resolveLocation(config.model, widgetId, { longitude, latitude, alt ->
            weakSelf.get()?.let { self ->
                self.calculateSpacecraftPass(longitude, latitude, alt, config.line0, config.isObservablePasses, widgetId)
            }
        })
    }

    /**
     * Passes are searched from now to 24 hours ahead. In observable mode only a pass with a
     * visible part counts, and the times shown are those of the visible part. If no pass is found,
     * the message is shown and the search repeats in 24 hours. On success, showSpacecraftPass sets
     * the next alarm.
     */
    private fun calculateSpacecraftPass(longitude: Double, latitude: Double, alt: Double, line0: String, observable: Boolean, widgetId: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                val tle = serviceAPI.getSatelliteTle(language, true, line0)

                val fromDate = Date()
                val toDate = Date(fromDate.time + 24 * 60 * 60 * 1000)

                val passes = SatellitePassCalculator.calculatePasses(tle, longitude, latitude, alt, fromDate, toDate)

                if (observable) {
                    // Takes the first qualifying pass in the order calculatePasses returns them.
                    val pass = passes.firstOrNull { it.visibleRise != null }
                    if (pass == null) {
                        val msg = applicationContext.getString(R.string.msg_none_observable_satellite_pass)
                        showErrorWidget(widgetId, msg, NextSpacecraftPassWidgetProvider::class.java)
                        scheduleNextUpdate(widgetId)
                        return@launch
                    }

                    val visibleRise = pass.visibleRise!!
                    val visibleSet = pass.visibleSet!!
                    val visiblePeak = pass.visiblePeak!!

                    showSpacecraftPass(SpacecraftPassInfo(tle.line0, visibleRise.time, visibleSet.time, visiblePeak.elevation), widgetId)
                    return@launch
                }

                val pass = passes.firstOrNull()
                if (pass == null) {
                    val msg = applicationContext.getString(R.string.msg_none_observable_satellite_pass)
                    showErrorWidget(widgetId, msg, NextSpacecraftPassWidgetProvider::class.java)
                    scheduleNextUpdate(widgetId)
                    return@launch
                }

                showSpacecraftPass(SpacecraftPassInfo(tle.line0, pass.rise.time, pass.set.time, pass.peak.elevation), widgetId)
            }
            catch (t: Throwable) {
                val msg = applicationContext.getString(R.string.msg_error_downloading_data)
                showErrorWidget(widgetId, msg, NextSpacecraftPassWidgetProvider::class.java)
                scheduleNextUpdate(widgetId)
            }
        }
    }

    /**
     * Fills name, time interval and peak elevation. It then schedules the next refresh one minute
     * after the pass's rise; for example, a rise at 18:32:00 gives a refresh at 18:33:00, so the
     * widget moves on once the pass has begun.
     */
    private fun showSpacecraftPass(info: SpacecraftPassInfo, widgetId: Int) {
        val views = RemoteViews(packageName, R.layout.next_spacecraft_pass_widget)

        views.setTextViewText(R.id.spacecraft_name, info.name)

        val timeString = getString(R.string.pass_time_interval)
        // pass_time_interval is a format string with two placeholders, filled with the rise time
        // and then the set time.
        val time = String.format(timeString, info.riseTime.toTimeString(), info.setTime.toTimeString())

        views.setTextViewText(R.id.pass_time, time)

        views.setTextViewText(R.id.max_elevation, AltitudeFormatter.formatAltitude(info.maxElevation, resources))

        val openIntent = Intent(applicationContext, SplashAdActivity::class.java)
        val openFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val openPending = PendingIntent.getActivity(applicationContext, 0, openIntent, openFlags)

        views.setOnClickPendingIntent(R.id.widget, openPending)

        AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
        scheduleNextUpdate(widgetId, Date(info.riseTime.time + 60 * 1000))
    }

    /**
     * Sets no alarm of its own. The tap target broadcasts ACTION_APPWIDGET_UPDATE for just this
     * widget id to the given provider class. FLAG_UPDATE_CURRENT and the per-widget request code
     * keep the id in the extras current for each widget.
     */
    private fun showErrorWidget(widgetId: Int, msg: String, cls: Class<*>) {
        val views = RemoteViews(packageName, R.layout.load_error_widget)
        views.setTextViewText(R.id.load_error_msg, msg)

        val updateIntent = Intent(applicationContext, cls)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))

        val updateFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pending = PendingIntent.getBroadcast(applicationContext, widgetId, updateIntent, updateFlags)

        views.setOnClickPendingIntent(R.id.error_tap_to_reload, pending)

        AppWidgetManager.getInstance(applicationContext).updateAppWidget(widgetId, views)
    }

    // Pick a last known location from the enabled providers, preferring the larger accuracy value
    private fun getBestLastLocation(manager: LocationManager): Location? {
        var lastLocation: Location? = null

        // getProviders(true) returns only enabled providers. Those with no fix, or that throw
        // SecurityException, are skipped, and null means no provider had a usable fix.
        val matchingProviders = manager.getProviders(true)

        matchingProviders.forEach { provider ->
            try {
                val location = manager.getLastKnownLocation(provider) ?: return@forEach

                if (lastLocation == null || location.accuracy > lastLocation!!.accuracy) {
                    lastLocation = location
                }
            }
            catch (ignore: SecurityException) {}
        }

        return lastLocation
    }

    /**
     * Coordinates come from the saved place, then a last known fix, then the first live update.
     * The callback may run at once, later on a location fix, or never, in which case an error
     * widget is shown. Either fine or coarse permission is enough to go on.
     */
    private fun resolveLocation(model: FavoriteModel, widgetId: Int, callback: (Double, Double, Double) -> Unit) {
        if (!model.isCurrent) {
            callback(model.lon, model.lat, model.alt)
            return
        }


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showErrorWidget(widgetId, getString(R.string.msg_error_current_location_not_allowed), AstroweatherWidgetProvider::class.java)
            return
        }

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        if (locationManager == null) {
            showErrorWidget(widgetId, getString(R.string.msg_error_current_location_not_allowed), AstroweatherWidgetProvider::class.java)
            return
        }

        val location = getBestLastLocation(locationManager)
        if (location != null) {
            callback(location.longitude, location.latitude, location.altitude)
            return
        }

        // Only the GPS and network providers are considered for live updates.
        val providerKeys = arrayListOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)


        val usableProviderKeys = ArrayList<String>()
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // removeUpdates with this listener drops its registration on every provider, so
                // only the first fix reaches the callback.
                locationManager.removeUpdates(this)

                callback(location.longitude, location.latitude, location.altitude)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {
                if (usableProviderKeys.size == 0) {
                    locationManager.removeUpdates(this)

                    showErrorWidget(widgetId, getString(R.string.msg_error_current_location_not_allowed), AstroweatherWidgetProvider::class.java)
                }
            }
        }


        // A provider counts as usable only if the device has it and it is currently enabled.
        providerKeys.forEach { provider ->
            if (locationManager.allProviders.contains(provider) && locationManager.isProviderEnabled(provider)) {
                usableProviderKeys.add(provider)
            }
        }

        if (usableProviderKeys.size == 0) {
            showErrorWidget(widgetId, getString(R.string.msg_error_current_location_not_allowed), AstroweatherWidgetProvider::class.java)
            return
        }

        // With a minimum time and distance of 0, whichever provider delivers first wins.
        // Registration happens from onStartCommand on the main thread, so fixes arrive on the main
        // looper.
        usableProviderKeys.forEach { provider ->
            locationManager.requestLocationUpdates(provider, 0L, 0.0f, listener)
        }
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so calling this on
     * every start command adds only the notification. Tapping the notification opens
     * SplashAdActivity.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startForegroundNotification() {
        val channelId = "astroweather_widget_report_channel"
        val channelName = getString(R.string.notification_report_widget_channel)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)

        val intent = Intent(applicationContext, SplashAdActivity::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        }
        else {
            0
        }
        val pending = PendingIntent.getActivity(applicationContext, 0, intent, flags)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(channel)

        val notification = Notification.Builder(this, channelId)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.notification_report_widget_title))
                .setContentText(getString(R.string.notification_report_widget_text))
                .setContentIntent(pending)
                .build()

        // A fixed id, so every start reuses the same foreground notification.
        val notificationId = 215135

        // From API level 34 a foreground service must declare a type. The location type matches
        // the work here, because resolveLocation may request location updates. That type needs
        // location permission; without it resolveLocation requests no updates, and the service runs
        // as a data sync.
        if (Build.VERSION.SDK_INT >= 34) {
            val located = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            startForeground(notificationId, notification,
                    if (located) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }
        else {
            startForeground(notificationId, notification)
        }
    }

    companion object {
        /**
         * Ten icons in a fixed order, indexed by the same planet id passed to AstroJNI. Index 8 is
         * the sun, matching the sun id used in calculateRiset.
         */
        val planetIcons = listOf(
            R.drawable.planet_mercury,
            R.drawable.planet_venus,
            R.drawable.planet_mars,
            R.drawable.planet_jupiter,
            R.drawable.planet_saturn,
            R.drawable.planet_uranus,
            R.drawable.planet_neptune,
            R.drawable.planet_pluto,
            R.drawable.planet_sun,
            R.drawable.planet_moon
        )
    }
}
