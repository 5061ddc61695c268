/*
 * Places a marker at the satellite's current sub-point and draws its ground track as polylines,
 * split wherever the track crosses the date line. It then centers the map on the current position
 * at zoom 1 and resumes the map view.
 */
package unnamed

import cc.valnerio.astroweather.Satellite.SatellitePassesActivity
import cc.valnerio.astroweather.SunMoon.Model.SatelliteStatus

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions

import kotlin.math.abs

fun SatellitePassesActivity.drawSatellitePath(
        currentStatus: SatelliteStatus,
        allStatuses: ArrayList<SatelliteStatus>
    ) {
        val aMap = mapView.map
        marker = aMap.addMarker(MarkerOptions().position(LatLng(currentStatus.subLatitude, currentStatus.subLongitude)))

        val paths = arrayListOf(arrayListOf<LatLng>())
        var path = arrayListOf<LatLng>()

        for (it in allStatuses) {
            val p = LatLng(it.subLatitude, it.subLongitude)
            if (path.isNotEmpty()) {
                val lng = path.last().longitude
                // A sign change where the new point lies beyond 90° of longitude counts as a
                // date-line crossing, as in 179 to -179, while 5 to -5 stays in one segment. The
                // crossing point starts the next segment.
                if ((lng * p.longitude) < 0 && abs(p.longitude) > 90) {
                    // cross the date line
                    paths.add(path)
                    path = arrayListOf(p)
                    continue
                }
            }
            path.add(p)
        }
        if (path.isNotEmpty()) {
            paths.add(path)
        }

        for (it in paths) {
            aMap.addPolyline(PolylineOptions().addAll(it))
        }

        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(currentStatus.subLatitude, currentStatus.subLongitude),
                1f
            )
        )

        mapView.onResume()
    }
