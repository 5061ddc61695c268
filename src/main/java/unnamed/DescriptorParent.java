package unnamed;

import cc.valnerio.astroweather.Location.LocationPickerActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * The picker's centre marker: held at the map view's centre pixel, the point that confirming reads,
 * while the map moves under it.
 */
public abstract class DescriptorParent {
    /**
     * Adds the marker when there is none yet, and moves it to the centre of the view's present
     * size.
     */
    public static final Marker updateLocationMarker(LocationPickerActivity activity, Marker marker, AMap aMap, MapView mapView) {
        // A null marker is added once and returned; the caller keeps the returned marker for the
        // next call.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions());
        }
        // The marker is placed by pixel, not by coordinate, so it stays centred while the map
        // pans. It needs another call after the view is resized.
        marker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
        return marker;
    }
}
