/*
 * Suspends a coroutine until a MapView's map finishes loading, then yields its AMap.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class MapViewAwaiter {
    /**
     * Registers a load listener that resumes the continuation and returns whatever getOrThrow
     * reports.
     */
    public static final Object awaitMapLoaded(MapView mapView, Continuation<? super AMap> continuation) {
        SafeContinuation resultContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        // The listener is registered before getOrThrow, so a resume that has already happened is
        // returned directly; otherwise getOrThrow reports suspension.
        mapView.getMap().setOnMapLoadedListener(new MapLoadedListener(resultContinuation, mapView));
        return resultContinuation.getOrThrow();
    }
}
