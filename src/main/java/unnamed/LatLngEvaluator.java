/*
 * Animator TypeEvaluator for LatLng values. For each fraction it builds a new LatLng, computing
 * latitude and longitude separately with LogMessageBuilder.linearMap from the end value, the start
 * value and the fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.amap.api.maps.model.LatLng;

public final class LatLngEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float p0, Object p1, Object p2) {
        LatLng latLng0 = (LatLng)p1;
        LatLng latLng1 = (LatLng)p2;
        return new LatLng(LogMessageBuilder.linearMap(latLng1.latitude, latLng0.latitude, ((double)p0), latLng0.latitude), LogMessageBuilder.linearMap(latLng1.longitude, latLng0.longitude, ((double)p0), latLng0.longitude));
    }
}
