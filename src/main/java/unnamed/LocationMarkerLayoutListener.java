/*
 * Refreshes the location picker's marker each time the observed view lays out again. The activity
 * is read through a weak reference, so once it has been collected the callback returns without
 * doing anything. Otherwise the marker returned by DescriptorParent.updateLocationMarker replaces
 * the activity's stored one.
 */
package unnamed;

import android.view.View;

import cc.valnerio.astroweather.Location.LocationPickerActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMarkerLayoutListener implements View.OnLayoutChangeListener {
    public final WeakReference activityRef;

    public final LocationPickerActivity activity;

    public final AMap aMap;

    public LocationMarkerLayoutListener(WeakReference activityRef, LocationPickerActivity activity, AMap aMap) {
        this.activityRef = activityRef;
        this.activity = activity;
        this.aMap = aMap;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int defaultCode = LocationPickerActivity.DEFAULT_CODE;

        LocationPickerActivity referenced = (LocationPickerActivity)this.activityRef.get();
        if (referenced == null) {
            return;
        } else {
            LocationPickerActivity activity = referenced;
            Marker locationMarker = activity.locationMarker;
            MapView mapView = activity.mapView;
            // mapView is a late-initialized property; a layout pass before it is set throws the
            // uninitialized-property exception naming "mapView".
            if (mapView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                throw null;
            }

            // The helper gets the activity held strongly from the constructor, while the returned
            // marker is stored on the one read from the weak reference.
            activity.locationMarker = DescriptorParent.updateLocationMarker(this.activity, locationMarker, this.aMap, mapView);
        }
    }
}
