/*
 * Bridges AMap's load callback to a suspended coroutine: once the map reports it has loaded, the
 * stored continuation resumes with the AMap of the stored view.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import kotlin.coroutines.Continuation;

/**
 * Resumes MapViewAwaiter's waiting coroutine with the map once it has loaded.
 */
public final class MapLoadedListener implements AMap.OnMapLoadedListener {
    public final Continuation continuation;
    public final MapView mapView;

    public MapLoadedListener(Continuation continuation, MapView mapView) {
        this.continuation = continuation;
        this.mapView = mapView;
    }

    @Override
    public final void onMapLoaded() {
        continuation.resumeWith(mapView.getMap());
    }
}
