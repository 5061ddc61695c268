/*
 * Shows a confirm dialog on the satellite passes screen saying the satellite status could not be
 * fetched.
 */
package unnamed

import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.SatellitePassesActivity

suspend fun SatellitePassesErrorCoroutine(activity: SatellitePassesActivity) {
    LoadingDialogs.showConfirmDialog(
        activity,
        activity.getString(R.string.satellite_passes_fail_to_get_satellite_status),
        null, null, null, null, 62
    )
}
