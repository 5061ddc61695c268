package unnamed

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspends until the map has loaded. MapViewAwaiter.awaitMapLoaded takes the continuation itself,
 * as Java sees a suspend function.
 */
suspend fun MapView.awaitMapLoaded(): AMap =
    suspendCoroutineUninterceptedOrReturn { MapViewAwaiter.awaitMapLoaded(this, it) }
