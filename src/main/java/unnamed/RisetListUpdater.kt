/*
 * Loads rise and set data on an IO thread and returns early if the fragment's request id no longer
 * equals this call's generation. Otherwise it fills the adapter. Then it either stores the
 * results, position and loaded flag and hides the background text, or shows the no-data text and
 * clears the results. The refresh indicator is stopped only on this path, not after an early
 * return.
 */
package unnamed

import android.view.View
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Riset.RisetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateRisetList(generation: Long, fragment: RisetFragment<RisetProvider>, longitude: Double, latitude: Double, altitude: Double) {
    val data = withContext(Dispatchers.IO) {
        loadRiset(fragment, longitude, latitude, altitude)
    }
    // Drop results of a request that has been superseded
    if (generation != fragment.requestId) {
        return
    }
    fragment.adapter.submitData(longitude, latitude, data)
    val isEmpty = data.isEmpty()
    if (!isEmpty) {
        fragment.backgroundTextView.visibility = View.INVISIBLE
        fragment.isLoaded = true
        fragment.latitude = latitude
        fragment.longitude = longitude
        fragment.results = data
    } else {
        fragment.backgroundTextView.visibility = View.VISIBLE
        fragment.backgroundTextView.setText(R.string.no_data)
        fragment.isLoaded = false
        fragment.results = emptyList<RisetProvider>()
    }
    fragment.refreshControl.isRefreshing = false
}
