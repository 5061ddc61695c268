// Stand-in for AMap's visible map region (com.amap.api:3dmap; see com.amap.api.maps.MapView).
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
