/*
 * Switches to the main dispatcher and runs a VisibleBoundsLoader built from the weak activity
 * reference, returning its result.
 */
package unnamed

import cc.valnerio.astroweather.Location.LocationPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

internal class LoadWeakActivityLambda(private val weakSelf: WeakReference<LocationPickerActivity>) {

    suspend operator fun invoke(): Any = withContext(Dispatchers.Main, VisibleBoundsLoader(weakSelf, null))
}
