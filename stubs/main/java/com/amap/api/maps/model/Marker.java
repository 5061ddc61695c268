// Stand-in for AMap's marker (com.amap.api:3dmap; see com.amap.api.maps.MapView): at a coordinate, or held at a
// pixel of the view while the map moves under it.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixel;

    public Marker(AMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void destroy() {
        map.removeMarker(this);
    }
}
