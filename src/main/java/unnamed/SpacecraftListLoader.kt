/*
 * Fetches the satellite TLE list through the activity's service API, shows it in the list view and
 * hides the progress indicator. Any failure other than cancellation shows a confirm dialog whose
 * action starts the loader again. For HTTP errors, the dialog also shows the reason decoded from
 * the JSON error body.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.widget.NextSpacecraftPassWidgetConfigurationActivity
import cc.valnerio.astroweather.widget.WidgetSpacecraftListAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

suspend fun SpacecraftListLoader(activity: NextSpacecraftPassWidgetConfigurationActivity) {
    try {
        // If this call throws, no view is changed, so the progress indicator stays visible behind
        // the dialog.
        val tleList = activity.serviceAPI.getSatelliteTles(activity.language, false)
        val adapter = WidgetSpacecraftListAdapter(tleList, activity)
        activity.listView.adapter = adapter

        activity.progressIndicator.visibility = View.GONE
        activity.listView.visibility = View.VISIBLE
    } catch (error: HttpException) {
        val errorJson = error.response()?.errorBody()?.string()

        // A body that is missing or fails to decode gives a null reason, so the dialog still shows
        // instead of failing a second time.
        val errorBody = try {
            errorJson?.let { JsonCodecProvider.json().decodeFromString(ErrorBody.Companion.serializer(), it) }
        } catch (error: Throwable) {
            null
        }

        LoadingDialogs.showConfirmDialog(
            activity,
            activity.getString(R.string.fail_to_get_data),
            errorBody?.reason,
            null,
            null,
            SpacecraftErrorRetryAction(activity),
            20
        )
    } catch (error: CancellationException) {
        // Rethrown so that cancelling the scope is not reported as a failed load. It must come
        // before the Throwable catch.
        throw error
    } catch (error: Throwable) {
        LoadingDialogs.showConfirmDialog(
            activity,
            activity.getString(R.string.fail_to_get_data),
            null,
            null,
            null,
            SpacecraftErrorRetryAction(activity),
            22
        )
    }
}

/**
 * The failed list's OK button: loads the spacecraft list again.
 */
class SpacecraftErrorRetryAction(private val activity: NextSpacecraftPassWidgetConfigurationActivity) : () -> Unit {
    /**
     * Each press launches a new load in the activity's lifecycle scope, which is cancelled when
     * the activity is destroyed.
     */
    override fun invoke() {
        activity.lifecycleScope.launch { SpacecraftListLoader(activity) }
    }
}
