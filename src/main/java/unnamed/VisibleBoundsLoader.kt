/*
 * Returns the map's visible latitude-longitude bounds, or null once the weakly held activity is
 * gone.
 */
package unnamed

import cc.valnerio.astroweather.Location.LocationPickerActivity
import com.amap.api.maps.model.LatLngBounds
import java.lang.ref.WeakReference

fun visibleBounds(weakSelf: WeakReference<LocationPickerActivity>): LatLngBounds? {
    val activity = weakSelf.get() ?: return null
    return activity.map.projection.visibleRegion.latLngBounds
}
