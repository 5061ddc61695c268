/*
 * Gets the sun time segments for the 24 hours from currentStartTime, keeps the start times where
 * the status steps from 5 to 6 or from 8 to 9, and then passes everything to
 * SunMoonTimelineCoroutine on the main thread.
 */
package unnamed

import cc.valnerio.astroweather.SunMoon.SunMoonActivity
import cc.valnerio.astroweather.Utils.AstroJNI
import cc.valnerio.astroweather.View.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

suspend fun SunMoonDataLoader(
    activity: SunMoonActivity,
    currentStartTime: Date,
    spinner: LoadingDialog?,
    currentTime: Date
) {
    // 86400000 ms is 24 hours, so the window runs from currentStartTime to one day later.
    val sunTimes = AstroJNI.getSunTimes(
        activity.longitude,
        activity.latitude,
        activity.altitude,
        currentStartTime,
        Date(currentStartTime.time + 86400000)
    )

    val timesToDraw = ArrayList<Int>()

    // Collect the start times where the status steps from 5 to 6 or from 8 to 9
    for (i in 0..< sunTimes.size) {
        // Index 0 has no predecessor to compare with, so a list with fewer than two entries yields
        // no times.
        if (i == 0) {
            continue
        }

        when {
            sunTimes[i].status == 6
                    && sunTimes[i - 1].status == 5
            -> timesToDraw.add(sunTimes[i].startTime.toInt())
            sunTimes[i].status == 9
                    && sunTimes[i - 1].status == 8
            -> timesToDraw.add(sunTimes[i].startTime.toInt())
        }
    }

    // Switched to Main because the next step updates the activity's views.
    withContext(Dispatchers.Main) {
        SunMoonTimelineCoroutine(spinner,activity,currentStartTime,sunTimes,currentTime,timesToDraw)
    }
}
