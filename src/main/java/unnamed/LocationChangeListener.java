/*
 * Receives location updates, remembers the latest, and draws the my-location overlay only while
 * the map controller has that flag enabled.
 */
package unnamed;

import android.location.Location;

import com.amap.api.maps.LocationSource;

public final class LocationChangeListener implements LocationSource.OnLocationChangedListener {
	public AMapWrapper mapController;
	public Location lastLocation;

    @Override
    public final void onLocationChanged(Location location) {
        AMapWrapper controller = this.mapController;
        this.lastLocation = location;

        try {
            if (controller.myLocationEnabled) {
                controller.showMyLocationOverlay(location);
            }
        } catch (Throwable e) {
            // Drawing errors are reported and printed, not thrown back to the location source;
            // lastLocation is already updated by then.
            ErrorReporter.report(e, "AMapOnLocationChangedListener", "onLocationChanged");
            e.printStackTrace();
        }
    }


}
