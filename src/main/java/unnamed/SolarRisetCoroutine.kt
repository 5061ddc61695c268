/*
 * Returns whatever AstroJNI.getSolarSystemNextRiset reports for the given time and observer
 * position, with fixed first and last arguments.
 */
package unnamed

import cc.valnerio.astroweather.Utils.AstroJNI
import java.util.Date

suspend fun SolarRisetCoroutine(
    now: Date,
    longitude: Double,
    latitude: Double,
    altitude: Double
) = AstroJNI.getSolarSystemNextRiset(
    8,
    now,
    longitude,
    latitude,
    altitude,
    true
)
