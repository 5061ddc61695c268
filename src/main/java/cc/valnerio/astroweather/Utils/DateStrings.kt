package cc.valnerio.astroweather.Utils

import android.text.format.DateFormat
import unnamed.DateFormatter
import java.util.Date
import java.util.Locale

/** The time of day in the device's short form, as the app's lists show it. */
fun Date.toTimeString(): String = DateFormatter.formatTime(this)

/** The hour alone in the device's form ("21" or "9 PM"), as the forecast's hourly columns are headed. */
fun Date.toHourString(): String =
    DateFormatter.formatDate(this, DateFormat.getBestDateTimePattern(Locale.getDefault(), "j"), null)
