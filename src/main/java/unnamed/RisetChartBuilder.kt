/*
 * Computes rise/set data, the lunar phase and, per view model, an elevation chart over the coming
 * night. The night bounds are the next set and rise returned for object 8. Each chart samples the
 * object every 10 minutes from three hours before the set to two hours after the rise. Samples are
 * grouped into line segments that break when the object is below the horizon or crosses a night
 * bound. The output keeps the order of risetViewModels.
 */
package unnamed

import cc.valnerio.astroweather.Utils.AstroJNI
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

class RisetChartBuilder(
    private val lon: Double,
    private val lat: Double,
    private val alt: Double,
    private val now: Date,
    private val risetViewModels: List<RisetViewModel>,
) {
    suspend fun perform(): RisetChartResult {
        val objectRiset = AstroJNI.getRiset(lon, lat, alt, now)
        val moonPhase = AstroJNI.getLunarPhase(now)
        val startRiset =
            AstroJNI.getSolarSystemNextRiset(8, now, lon, lat, alt, false)
        val nightSetDate = startRiset.set?.time
        val nightRiseDate = startRiset.rise?.time

        var firstSeriesAdded = false
        val chartResults = mutableListOf<RisetChartEntry>()
        // Processing runs in reverse but each entry is inserted at index 0, so the output order
        // matches the input; hour labels therefore go to the last view model in the list that gets
        // a chart.
        risetViewModels.reversed().forEach {
            // Without both bounds no window exists, so every entry gets null chart data.
            if (nightSetDate == null || nightRiseDate == null) {
                chartResults.add(
                    0,
                    RisetChartEntry(
                        it.chart,
                        null
                    )
                )
                return@forEach
            }

            val position = it.elevationType
            val name = it.title
            val startDate = Date(nightSetDate.time - 3.hours.inWholeMilliseconds) // 前推三个小时
            val endDate = Date(nightRiseDate.time + 2.hours.inWholeMilliseconds) // 后拨两个小时

            var cursorDate = startDate
            var isVisibleSeries = false
            val segments = mutableListOf<ElevationSegment>()
            var currentSegmentPoints = mutableListOf<ElevationSample>()
            var currentSegmentValue: Boolean? = null
            while (cursorDate <= endDate) {
                // X values are milliseconds since startDate; e.g. a set at 19:00 and a rise at
                // 05:00 give a window of 3h + 10h + 2h = 15h, which is 54,000,000 ms.
                val time = cursorDate.time - startDate.time
                val currentAltitude = AstroJNI.getSolarSystemObjectPosition(
                    position,
                    cursorDate,
                    lon,
                    lat,
                    alt
                )
                // Elevation converted from radians to degrees; below 0 the object is under the
                // horizon.
                val value = (currentAltitude.elevation / Math.PI * 180).toFloat()
                // True only within the set–rise interval, bounds included.
                val currentValue = cursorDate >= nightSetDate && cursorDate <= nightRiseDate
                var processSegment = false
                var addElement = true
                var useElement = true
                // A below-horizon sample closes an open segment and is kept as its last point, so
                // the line reaches the horizon; the next segment then starts empty. With no open
                // segment the sample is skipped.
                if (value < 0) {
                    if (currentSegmentPoints.isNotEmpty()) { // 不是首个点，结束段
                        processSegment = true
                        useElement = false
                    } else { // 是首个点，直接跳过
                        addElement = false
                    }
                }
                // Crossing a night bound also closes the segment; the crossing point ends the old
                // segment and starts the new one, so the two lines join. On the first sample
                // currentSegmentValue is null, so nothing is closed.
                if (addElement && !processSegment && currentSegmentValue != currentValue) {
                    processSegment = true
                }
                val currentPoint = ElevationSample(time.toFloat(), value)
                if (addElement) {
                    currentSegmentPoints.add(currentPoint)
                }
                if (processSegment && currentSegmentValue != null) {
                    if (currentSegmentValue == true) {
                        isVisibleSeries = true
                    }
                    // The flag passed is true for points outside the set–rise interval.
                    val isNightSegment = currentSegmentValue == false
                    segments.add(ElevationSegment(currentSegmentPoints, isNightSegment))
                    currentSegmentPoints = if (useElement) { // 同样首个点
                        mutableListOf(currentPoint)
                    } else {
                        mutableListOf()
                    }
                }
                currentSegmentValue = currentValue
                cursorDate = Date(cursorDate.time + 10.minutes.inWholeMilliseconds)
            }
            // A trailing segment needs at least two points to draw a line.
            if (currentSegmentPoints.size > 1 && currentSegmentValue != null) {
                val isNightSegment = currentSegmentValue == false
                segments.add(ElevationSegment(currentSegmentPoints, isNightSegment))
                if (currentSegmentValue == true) {
                    isVisibleSeries = true
                }
            }

            val tickInterval = 60 * 60 * 1000
            val cal = Calendar.getInstance()
            // The first tick falls on the first full hour after startDate, e.g. a start at 16:20
            // becomes 17:20, truncated to 17:00.
            val timeStamp = Date(startDate.time + tickInterval.milliseconds.inWholeMilliseconds)
            cal.time = timeStamp
            var hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            val ticks = mutableListOf<TimeTick>()
            cursorDate = cal.time
            while (cursorDate < endDate) {
                ticks.add(
                    TimeTick(
                        (cursorDate.time - startDate.time).toFloat(),
                        if (hourOfDay % 2 == 0 && !firstSeriesAdded) hourOfDay.toString() else null,
                    )
                )
                cursorDate = Date(cursorDate.time + 1.hours.inWholeMilliseconds)
                hourOfDay += 1
                hourOfDay %= 24
            }

            // A chart is dropped when it has no segments or none of them lies inside the night
            // interval.
            val chartData = if (segments.isEmpty() || !isVisibleSeries) null else {
                RisetChartData((endDate.time - startDate.time).toFloat(), segments, ticks, name)
            }
            chartResults.add(
                0,
                RisetChartEntry(
                    it.chart,
                    chartData,
                )
            )
            if (chartData != null) {
                firstSeriesAdded = true
            }
        }

        return RisetChartResult(
            objectRiset,
            moonPhase,
            chartResults,
        )
    }
}
