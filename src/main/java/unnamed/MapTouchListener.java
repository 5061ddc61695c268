/*
 * Handles touches on two map overlay buttons, picked by modeByte: 0 treats the layout as a compass
 * view, any other value as a location view. A press swaps in the alternate bitmap; a release
 * restores the normal one and acts on the shared AMapWrapper. The compass resets the camera
 * angles, and the location button enables my-location and jumps to it. Both branches return false,
 * so the event is never consumed here.
 */
package unnamed;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class MapTouchListener implements View.OnTouchListener {
    public final byte modeByte;
	public final LinearLayout overlayLayout;

    public MapTouchListener(LinearLayout overlayLayout, byte modeByte) {
        this.modeByte = modeByte;
        this.overlayLayout = overlayLayout;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(this.modeByte) {
            case 0: {
                // The cast depends on modeByte matching the layout passed in; a mismatch throws
                // ClassCastException outside the try.
                CompassViewHolder compassView = (CompassViewHolder) this.overlayLayout;
                ImageView imageView = compassView.compassImage;
                AMapWrapper mapController = compassView.mapController;
                try {
                    // With the compass disabled nothing changes, and actions other than down and
                    // up, such as moves, are ignored.
                    if (mapController.compassEnabled) {
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            imageView.setImageBitmap(compassView.compassBitmapAlt);
                        } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            imageView.setImageBitmap(compassView.compassBitmap);
                            com.amap.api.maps.model.CameraPosition cameraPosition = mapController.getCameraPosition();
                            // Keeps the current target and zoom but passes 0 for both angle
                            // arguments, and animates there instead of jumping.
                            mapController.animateCamera(DescriptorParent.cameraUpdateOf(new com.amap.api.maps.model.CameraPosition(cameraPosition.target, cameraPosition.zoom, 0.0F, 0.0F)));
                        }
                    }
                } catch (Throwable e) {
                    ErrorReporter.report(e, "CompassView", "onTouch");
                    e.printStackTrace();
                }

                return false;

            }
            default: {
                LocationViewHolder locationView = (LocationViewHolder) this.overlayLayout;
                ImageView imageView = locationView.locationImage;
                AMapWrapper mapController = locationView.mapController;

                // This branch is gated by the view's own locationButtonEnabled flag, and its
                // press-time bitmap swap sits outside the try.
                if (locationView.locationButtonEnabled) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        imageView.setImageBitmap(locationView.locationBitmapAlt);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            imageView.setImageBitmap(locationView.locationBitmap);
                            mapController.setMyLocationEnabled(true);
                            Location location = mapController.getMyLocation();
                            // Without a fix yet, my-location is only enabled and the camera stays
                            // put.
                            if (location != null) {
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                mapController.showMyLocationOverlay(location);
                                float zoom = mapController.getMyLocationZoom();
                                // moveCamera jumps straight to the position at the controller's
                                // my-location zoom, unlike the compass branch's animation.
                                mapController.moveCamera(DescriptorParent.cameraUpdateOf(CameraPosition.builder().target(latLng).zoom(zoom).bearing(Float.NaN).tilt(Float.NaN).build()));
                            }
                        } catch (Throwable e) {
                            ErrorReporter.report(e, "LocationView", "onTouch");
                            e.printStackTrace();
                        }
                    }
                }

                return false;
            }
        }
    }
}
