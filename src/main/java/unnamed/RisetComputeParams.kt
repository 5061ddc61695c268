/*
 * Builds a suspend lambda that, when started in a coroutine scope, returns the native
 * getSolarSystemNextRiset result for the given planet index, time and position.
 */
package unnamed

import cc.valnerio.astroweather.Utils.AstroJNI
import kotlinx.coroutines.CoroutineScope
import java.util.Date

fun risetComputeParams(
    planetIndex: Int,
    now: Date,
    longitude: Double,
    latitude: Double,
    altitude: Double
): suspend CoroutineScope.() -> Any? = {
    AstroJNI.getSolarSystemNextRiset(planetIndex, now, longitude, latitude, altitude, true)
}
