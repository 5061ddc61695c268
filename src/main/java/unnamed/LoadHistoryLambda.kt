/*
 * Fetches event history between startTime and endTime, dismisses the loading dialog and pushes a
 * HistoryEventFragment carrying the results under the "events" key onto the parent
 * NavigationFragment. HTTP errors whose body decodes as ErrorBody show its reason in a confirm
 * dialog; other failures show a toast.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast
import cc.valnerio.astroweather.Common.NavigationFragment
import cc.valnerio.astroweather.Event.EventFragment
import cc.valnerio.astroweather.Event.HistoryEventFragment
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.View.LoadingDialog
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.util.Date

internal suspend fun EventFragment.loadHistoryLambda(
  startTime: Date,
  endTime: Date,
  dialog: LoadingDialog
) {
  try {
    val history = eventService.getEventHistory((startTime.time / 1000).toDouble(), (endTime.time / 1000).toDouble(), eventSource)
    dialog.dismissSafely()
    val parent = parentFragment
    // If the parent is not a NavigationFragment, the results are dropped silently.
    val navigationFragment = parent as? NavigationFragment ?: return
    val fragment = HistoryEventFragment().apply {
      arguments = Bundle().apply {
        putSerializable("events", ArrayList(history))
      }
    }
    navigationFragment.pushFragment(fragment)
  } catch (e: HttpException) {
    dialog.dismissSafely()
    // A missing or undecodable error body leaves error null, which falls through to the toast.
    val error = e.response()?.errorBody()?.string()?.let { errorBodyData ->
      try {
        val json = JsonCodecProvider.json()
        json.decodeFromString(ErrorBody.Companion.serializer(), errorBodyData).reason
      } catch (e: Throwable) {
        null
      }
    }
    if (error != null) {
      activity?.let { LoadingDialogs.showConfirmDialog(it, getString(R.string.fail_to_get_data), error, null, null, null, 60) }
    } else {
      EventFragment.events
      activity?.let {
        Toast.makeText(it,
          R.string.fail_to_get_data, Toast.LENGTH_SHORT
        ).show()
      }
    }
  } catch (e: Throwable) {
    dialog.dismissSafely()
    if (e is CancellationException) throw e
    EventFragment.events
    activity?.let {
      Toast.makeText(it,
        R.string.fail_to_get_data, Toast.LENGTH_SHORT
      ).show()
    }
  }
}
