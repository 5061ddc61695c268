/*
 * Fetches the astro forecast for one favorite location, shows it in the fragment and then launches
 * a follow-up load in the fragment's lifecycle scope. After the request, each outcome is checked
 * against the fragment's currently selected favorite by id, so a late result for a location the
 * user has left is dropped. HTTP failures show a server-supplied reason in a dialog when one can
 * be decoded. Other failures show a generic data error, and cancellation is rethrown.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import cc.valnerio.astroweather.Astroweather.AstroweatherFragment
import cc.valnerio.astroweather.Astroweather.Model.AstroForecast
import cc.valnerio.astroweather.Astroweather.Model.CivilForecast
import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AstroForecastRefresh(
    private val fragment: AstroweatherFragment,
    private val model: FavoriteModel,
) {
    suspend fun perform() {
        try {
            val data: AstroForecast = fragment.forecastApi.getAstroForecast(model.lon, model.lat, model.alt, fragment.label)
            // The request suspends, so the selection may have changed meanwhile; a stale response
            // must not overwrite the current location's data.
            if (model.id != fragment.favoriteModel.id) return

            // The astro data is shown at once with an empty CivilForecast; the continuation
            // launched below receives the same data.
            fragment.updateForecast(data, CivilForecast())
            // Launched as a separate coroutine, so perform returns without waiting for the
            // continuation, which is bound to the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                forecastLoadContinuation(fragment, model, data)
            }
        } catch (ex: HttpException) {
            // The server may explain the failure in an ErrorBody JSON payload
            val errorText = ex.response()?.errorBody()?.string()
            // A missing body and any decoding failure both give a null reason, which falls back to
            // the generic error below.
            val reason = if (errorText != null) {
                try {
                    JsonCodecProvider.json().decodeFromString(ErrorBody.Companion.serializer(), errorText).reason
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            if (model.id != fragment.favoriteModel.id) return
            // The refresh spinner is stopped only when the error still belongs to the favorite on
            // screen.
            fragment.refreshControl.isRefreshing = false
            if (reason != null) {
                fragment.activity?.let {
                    LoadingDialogs.showConfirmDialog(it, fragment.getString(R.string.fail_to_get_data), reason, null, null, null, 60)
                }
            } else {
                fragment.showDataError()
            }
        } catch (ex: Throwable) {
            // Cancellation must propagate so the coroutine really stops; catching it here would
            // show an error for a refresh that was merely cancelled.
            if (ex is CancellationException) throw ex
            if (model.id != fragment.favoriteModel.id) return
            fragment.refreshControl.isRefreshing = false
            fragment.showDataError()
        }
    }
}
