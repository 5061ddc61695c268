// Stand-in for AMap's marker settings (com.amap.api:3dmap; see com.amap.api.maps.MapView).
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
