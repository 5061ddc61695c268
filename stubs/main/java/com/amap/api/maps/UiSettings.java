// Stand-in for AMap's gesture and control settings (com.amap.api:3dmap; see MapView): the stand-in's map takes no
// gestures, so they are only kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean rotateGestures = true, allGestures = true, zoomControls = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGestures;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
