/*
 * Camera update message whose mode byte picks one of four actions: fit a bounds box into the view,
 * apply explicitly set camera values, scroll by a pixel offset, or zoom by a relative amount.
 * runCameraUpdate applies the action directly to the map state. mergeCameraUpdateDelegate folds it
 * into another pending message instead.
 */
package unnamed;

import android.graphics.Point;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class CameraUpdateAction extends AbstractCameraUpdateMessage {
    /**
     * Selects the action; 0, 1 and 2 have their own branches, and any other value takes the
     * relative-zoom path in both methods.
     */
    public final byte mode;

    public CameraUpdateAction(byte b) {
        this.mode = b;
    }

    @Override
    public void runCameraUpdate(IGLMapState iGLMapState) {
        float f;
        switch (this.mode) {
            case (byte) 0:
                // fit the bounds into the view (padding of at least one pixel) and reset tilt and rotation
                Pair h = CameraMath.calculateZoomAndCenter(this.mapConfig, iGLMapState, Math.max(this.paddingLeft, 1), Math.max(this.paddingRight, 1), Math.max(this.paddingTop, 1), Math.max(this.paddingBottom, 1), this.bounds, this.width, this.height);
                // A null result from the zoom calculation leaves the map state untouched.
                if (h != null) {
                    iGLMapState.setMapZoomer(((Float) h.first).floatValue());
                    LatLng latLng = (LatLng) h.second;
                    iGLMapState.setMapCenterByLonLat(latLng.longitude, latLng.latitude);
                    iGLMapState.setCameraDegree(0.0f);
                    iGLMapState.setMapAngle(0.0f);
                    return;
                }
                return;
            case (byte) 1:
                normalChange(iGLMapState);
                return;
            case (byte) 2:
                // move the center of the view by the given pixel offset
                float f2 = this.xPixel;
                f = this.yPixel;
                Point point = new Point();
                // The target is the view center shifted by the offset and truncated to int: a
                // 1080x1920 view with an offset of (100, -50) gives screen point (640, 910), which
                // is converted to map coordinates and made the new center.
                iGLMapState.screenToP20Point((int) (this.width / 2.0f + f2), (int) (this.height / 2.0f + f), point);
                iGLMapState.setMapGeoCenter(point.x, point.y);
                return;
            default:
                // Zoom is relative to the current level, clamped by the map config, then applied
                // like a normal change; level 15 with amount 2 asks for 17.
                this.zoom = iGLMapState.getMapZoomer() + this.amount;
                this.zoom = CameraMath.clampZoom(this.mapConfig, this.zoom);
                normalChange(iGLMapState);
                return;
        }
    }

    private final void mergeSkipped(AbstractCameraUpdateMessage cameraUpdateMessage) {
    }

    private final void mergeIgnored(AbstractCameraUpdateMessage cameraUpdateMessage) {
    }

    @Override
    public void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage cameraUpdateMessage) {
        switch (this.mode) {
            case (byte) 0:
                return;
            case (byte) 1:
                // copy every value that is set here onto the other message
                if (this.geoPoint != null) {
                    cameraUpdateMessage.geoPoint = this.geoPoint;
                }
                // NaN counts as not set here, so only given values overwrite those of the other
                // message.
                if (!Float.isNaN(this.zoom)) {
                    cameraUpdateMessage.zoom = this.zoom;
                }
                if (!Float.isNaN(this.bearing)) {
                    cameraUpdateMessage.bearing = this.bearing;
                }
                if (!Float.isNaN(this.tilt)) {
                    cameraUpdateMessage.tilt = this.tilt;
                    return;
                }
                return;
            case (byte) 2:
                return;
            default:
                // Adds this amount to the other message's zoom; if that zoom is NaN it stays NaN.
                cameraUpdateMessage.zoom += this.amount;
                return;
        }
    }
}
