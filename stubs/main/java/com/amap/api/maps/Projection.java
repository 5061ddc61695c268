// Stand-in for AMap's screen projection (com.amap.api:3dmap; see MapView): Web Mercator with 256 px tiles, the
// camera's target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * The camera here has no bearing or tilt, so screen and map differ only by scale and shift;
     * AMap's projection also follows the camera's rotation and tilt.
     */
    public LatLng fromScreenLocation(Point point) {
        float zoom = map.getCameraPosition().zoom;
        LatLng target = map.getCameraPosition().target;
        double x = worldX(target.longitude, zoom) + point.x - map.view.getWidth() / 2.0;
        double y = worldY(target.latitude, zoom) + point.y - map.view.getHeight() / 2.0;
        double world = 256 * Math.pow(2, zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), x / world * 360 - 180);
    }

    public Point toScreenLocation(LatLng latLng) {
        float zoom = map.getCameraPosition().zoom;
        LatLng target = map.getCameraPosition().target;
        return new Point((int) Math.round(worldX(latLng.longitude, zoom) - worldX(target.longitude, zoom) + map.view.getWidth() / 2.0),
                (int) Math.round(worldY(latLng.latitude, zoom) - worldY(target.latitude, zoom) + map.view.getHeight() / 2.0));
    }

    /**
     * Only the bounds are filled, from the bottom-left and top-right pixels, whereas AMap's
     * visible region also gives the four corner points.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, map.view.getHeight())),
                fromScreenLocation(new Point(map.view.getWidth(), 0))));
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }
}
