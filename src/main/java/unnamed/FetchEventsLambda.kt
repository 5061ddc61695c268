/*
 * Requests events from after through the next 30 days, in epoch seconds, then either replaces the
 * shared events list when refreshing or appends to it. It then stops the refresh indicator and
 * redraws; on failure it shows a toast instead.
 */
package unnamed

import android.widget.Toast
import cc.valnerio.astroweather.Event.EventFragment
import cc.valnerio.astroweather.R
import kotlinx.coroutines.CancellationException
import java.util.Date

internal suspend fun EventFragment.fetchEventsLambda(
  after: Date,
  refreshing: Boolean
) {
  try {
    val newEvents = eventService.getEventHistory(
      after.time.toDouble() / 1000,
      after.time.toDouble() / 1000 + 86400.0 * 30,
      eventSource
    )
    EventFragment.loading = false
    EventFragment.cacheEnabled = !newEvents.isEmpty()
    EventFragment.events = if (refreshing) newEvents else EventFragment.events + newEvents
    if (refreshing) refreshControl.isRefreshing = false
    refreshList(false)
  } catch (e: Throwable) {
    EventFragment.loading = false
    // Cancellation is rethrown before any UI update.
    if (e is CancellationException) throw e
    if (refreshing) refreshControl.isRefreshing = false
    refreshList(false)
    activity?.let { Toast.makeText(it, R.string.fail_to_get_data, Toast.LENGTH_SHORT).show() }
  }
}
