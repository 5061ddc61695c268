package cc.valnerio.astroweather.Utils

import cc.valnerio.astroweather.SunMoon.Model.SatellitePass
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE
import java.util.Date

/**
 * A satellite's passes over a place. The native library gives one pass at a time (the one in
 * progress at a moment, or the next), so each search starts a minute after the previous set.
 */
object SatellitePassCalculator {
    /** The passes that rise before to, starting with the one in progress at from. */
    fun calculatePasses(tle: SatelliteTLE, longitude: Double, latitude: Double, altitude: Double, from: Date, to: Date): List<SatellitePass> =
        generateSequence(AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, from, longitude, latitude, altitude)) {
            // The search resumes a minute after the set, so the same pass is not found again. The
            // sequence ends when a search returns null, or at the first pass rising at or after
            // to.
            AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, Date(it.set.time.time + 60000L), longitude, latitude, altitude)
        }.takeWhile { it.rise.time < to }.toList()
}
