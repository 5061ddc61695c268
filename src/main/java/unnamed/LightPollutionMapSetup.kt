/*
 * Waits for the map to finish loading, then, if the activity still exists, adds a tile overlay
 * drawn by LightPollutionTileProvider over a cache directory in the app's files dir. It then shows
 * the whole world at zoom 1 and resumes the map view.
 */
package unnamed

import cc.valnerio.astroweather.Other.LightPollutionActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.TileOverlayOptions
import java.io.File
import java.lang.ref.WeakReference

class LightPollutionMapSetup(
    private val activity: LightPollutionActivity,
    private val weakSelf: WeakReference<LightPollutionActivity>,
) {
    suspend fun perform() {
        val map: AMap = activity.mapView.awaitMapLoaded()
        // Reread through the weak reference after the suspension; if the activity has been
        // collected, setup is skipped.
        val context = weakSelf.get() ?: return
        context.run {
            val cacheDir = File(filesDir, "light_pollution/")
            // The result is ignored; mkdir just returns false when the directory already exists.
            cacheDir.mkdir()
            map.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(LightPollutionTileProvider(cacheDir, serviceApi))
            )
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(0.0, 0.0),
                    1f
                )
            )
            mapView.onResume()
        }
    }
}
