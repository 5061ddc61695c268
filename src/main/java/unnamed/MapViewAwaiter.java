package unnamed;

import com.amap.api.maps.MapView;

public abstract class MapViewAwaiter {
    /**
     * Registers a load listener that resumes the continuation and returns whatever getResult
     * reports.
     */
    public static final Object awaitMapLoaded(MapView mapView, ContinuationImpl2 continuation) {
        ResumableContinuation resultContinuation = new ResumableContinuation(CoroutineIntrinsics.intercepted(continuation));
        mapView.getMap().setOnMapLoadedListener(new MapLoadedListener(resultContinuation, mapView));
        return resultContinuation.getResult();
    }
}
