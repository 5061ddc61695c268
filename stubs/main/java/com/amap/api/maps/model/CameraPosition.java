// Stand-in for AMap's camera (com.amap.api:3dmap; see com.amap.api.maps.MapView): target and zoom.
package com.amap.api.maps.model;

/**
 * Only target and zoom; AMap's camera also has tilt and bearing.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
