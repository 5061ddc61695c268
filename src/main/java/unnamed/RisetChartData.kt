package unnamed

import cc.valnerio.astroweather.SunMoon.Model.LunarPhase
import cc.valnerio.astroweather.SunMoon.Model.SunMoonRiset
import cc.valnerio.astroweather.View.LineChartView

/**
 * What LineChartView draws for one body: the x axis runs from 0 to maxAzimuth (milliseconds since
 * the window's start), the samples' altitudes are degrees.
 */
class RisetChartData(
    @JvmField val maxAzimuth: Float,
    @JvmField val segments: List<ElevationSegment>,
    @JvmField val gridLines: List<TimeTick>,
    @JvmField val title: String,
)

/** A run of samples drawn as one line; highlighted ones lie outside the night. */
class ElevationSegment(@JvmField val samples: List<ElevationSample>, @JvmField val highlighted: Boolean)

/** One point of a chart: azimuth is the x value (time into the window), altitude the elevation. */
class ElevationSample(@JvmField val azimuth: Float, @JvmField val altitude: Float)

/** A vertical grid line at value, with its label or none. */
class TimeTick(@JvmField val value: Float, @JvmField val label: String?)

/** The chart for one view; null data hides it. */
class RisetChartEntry(val chartView: LineChartView, val chartData: RisetChartData?)

/**
 * What one calculation yields: the rise and set data, the lunar phase and one chart entry per
 * view.
 */
class RisetChartResult(
    val sunMoonRiset: SunMoonRiset,
    val lunarPhase: LunarPhase,
    val entries: List<RisetChartEntry>,
)
