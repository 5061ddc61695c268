/*
 * Dismisses the spinner, stores the date and segments on the activity, feeds the time slider,
 * marks the data as loaded and then schedules a scroll.
 */
package unnamed

import cc.valnerio.astroweather.SunMoon.Model.SunTime
import cc.valnerio.astroweather.SunMoon.SunMoonActivity
import cc.valnerio.astroweather.View.LoadingDialog
import java.util.ArrayList
import java.util.Date

suspend fun SunMoonTimelineCoroutine(
    spinner: LoadingDialog?,
    activity: SunMoonActivity,
    currentStartTime: Date,
    currentSunTimes: ArrayList<SunTime>,
    currentTime: Date,
    timesToDraw: ArrayList<Int>
) {
    spinner?.dismissSafely()

    activity.date = currentStartTime
    activity.timeSegments = currentSunTimes

    activity.timeSliderView.setTimeSegments(
        currentSunTimes.map {
            TimeSegment(
                it.startTime.toInt(),
                it.endTime.toInt(),
                it.color
            )
        }
    )

    activity.apply { isDataLoaded = true }

    // The elapsed seconds since the start. For example, a currentTime 90 minutes after
    // currentStartTime gives 5400.
    val differenceInSecond = (currentTime.time - currentStartTime.time) / 1000F

    // Posted so the scroll runs later on the UI thread, after the slider has received its new
    // segments.
    activity.scrollView.post(
        ScrollRunnable(activity, differenceInSecond, timesToDraw)
    )
}
