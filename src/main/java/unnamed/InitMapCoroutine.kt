/*
 * Waits for the map to load, then sets it up as a fixed, non-interactive view at zoom 14 with a
 * marker on the stored coordinates. It also wires up the scroll listener, shows today's date and
 * dismisses the spinner.
 */
package unnamed

import cc.valnerio.astroweather.SunMoon.SunMoonActivity
import cc.valnerio.astroweather.View.LoadingDialog

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

import java.lang.ref.WeakReference
import java.util.Date

suspend fun SunMoonActivity.initMap(
        weakSelf: WeakReference<SunMoonActivity>,
        spinner: LoadingDialog?
    ) {
        val aMap = mapView.awaitMapLoaded()
        // The activity may be gone once the wait ends, so all later steps go through the weak
        // reference and stop if it was cleared.
        val self = weakSelf.get() ?: return
        
        self.map = aMap

        aMap.uiSettings.also {
            it.isAllGesturesEnabled = false
            it.isZoomControlsEnabled = false
        }

        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(self.latitude, self.longitude),
                14f
            )
        )

        self.marker = aMap.addMarker(MarkerOptions().position(LatLng(self.latitude, self.longitude)))

        self.scrollView.setOnScrollChangeListener(SunMoonScrollListener(WeakReference(self)))
        self.updateDate(Date())
        spinner?.dismissSafely()
    }
