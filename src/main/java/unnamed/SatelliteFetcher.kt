/*
 * Fetches a satellite model and opens its detail view. The request parameters carry an extra
 * language entry. On an HTTP error the loading dialog is dismissed and the user is told of the
 * failure. If the error body decodes, its reason is shown in a confirm dialog, and otherwise a
 * short toast appears. Any other failure gets the same toast, but cancellation is rethrown after
 * the dialog is dismissed, so the coroutine still ends as cancelled.
 */
package unnamed

import android.widget.Toast
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.Satellite.SatelliteFragment
import cc.valnerio.astroweather.View.LoadingDialog
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

suspend fun fetchSatelliteModel(fragment: SatelliteFragment, params: Map<String, String>, url: String, name: String, dialog: LoadingDialog) {
    try {
        // Copying the map lets the language entry be added without changing the caller's map.
        val params = HashMap(params)
        params["lang"] = fragment.pendingName
        val model = fragment.satelliteSource.getSatelliteModel(url, params)
        fragment.openDetail(name, model)
        dialog.dismissSafely()
    } catch (e: HttpException) {
        dialog.dismissSafely()
        // Use the server's reason if the error body can be parsed
        val reason = e.response()?.errorBody()?.string()?.let {
            try {
                JsonCodecProvider.json().decodeFromString(ErrorBody.Companion.serializer(), it).reason
            } catch (e: Throwable) {
                // A body that fails to decode falls back to the toast below.
                null
            }
        }
        if (reason != null) {
            val activity = fragment.activity
            if (activity != null) {
                LoadingDialogs.showConfirmDialog(activity, fragment.getString(R.string.fail_to_get_data), reason, null, null, null, 60)
            }
        } else {
            val activity = fragment.activity
            if (activity != null) {
                Toast.makeText(activity, R.string.fail_to_get_data, Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Throwable) {
        dialog.dismissSafely()
        if (e is CancellationException) throw e
        val activity = fragment.activity
        if (activity != null) {
            Toast.makeText(activity, R.string.fail_to_get_data, Toast.LENGTH_SHORT).show()
        }
    }
}
