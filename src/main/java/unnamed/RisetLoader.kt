package unnamed

import cc.valnerio.astroweather.Riset.RisetFragment
import java.util.Date
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
suspend fun loadRiset(self: RisetFragment<RisetProvider>, longitude: Double, latitude: Double, altitude: Double): List<RisetProvider> {
    // The current time is read on every call, so each load is for the moment it runs.
    // calculateRiset is declared in Java, so it is called in its compiled form: the continuation
    // before the time.
    return suspendCoroutineUninterceptedOrReturn<Any?> { self.calculateRiset(longitude, latitude, altitude, it, Date()) } as List<RisetProvider>
}
