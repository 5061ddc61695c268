/*
 * Waits for the map view's map to load, then, if the activity is still reachable through its weak
 * reference, stores the map on it and centres the camera on a last-known device location. It then
 * places the location marker, adds a layout listener that receives the activity and map, and
 * dismisses the loading spinner.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import cc.valnerio.astroweather.Location.LocationPickerActivity
import cc.valnerio.astroweather.View.LoadingDialog
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import java.lang.ref.WeakReference

// Coroutine handles map ready, location markers, camera
class MapSetupCoroutine(
    private val activity: LocationPickerActivity,
    private val weakSelf: WeakReference<LocationPickerActivity>,
    private val spinner: LoadingDialog?
) {
    suspend fun run() {
        // This suspends until the map is loaded, so everything after it runs only once the map
        // exists.
        val aMap = activity.mapView.awaitMapLoaded()

        // If the activity has been collected in the meantime, none of the later steps run.
        weakSelf.get()?.let { act ->
            act.map = aMap
            val locationManager = act.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            for (provider in providers) {
                try {
                    val location = locationManager.getLastKnownLocation(provider)
                    // Keeps the location with the greater accuracy value, and providers that throw
                    // SecurityException are skipped.
                    if (location != null && (bestLocation == null || location.accuracy > bestLocation.accuracy)) {
                        bestLocation = location
                    }
                } catch (e: SecurityException) {
                    // Provider not permitted; skip it
                }
            }
            // With no location from any provider, the camera stays where it is; otherwise it moves
            // there at zoom 14.
            if (bestLocation != null) {
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(bestLocation.latitude, bestLocation.longitude), 14.0f
                    )
                )
            }

            act.locationMarker = DescriptorParent.updateLocationMarker(act, null, aMap, act.mapView)
            val weakRef = WeakReference(act)
            act.mapView.addOnLayoutChangeListener(LocationMarkerLayoutListener(weakRef, act, aMap))
            spinner?.dismissSafely()
        }
    }
}
