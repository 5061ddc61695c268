/*
 * Fetches satellite TLE data for the fragment's label and passes it, with the given longitude,
 * latitude and altitude, to the fragment's showSatellitePasses. The loading dialog is dismissed on
 * every path. On an HTTP error the server's reason is shown in a confirm dialog when the error
 * body decodes as ErrorBody; otherwise the generic data error is shown.
 */
package unnamed

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.View.LoadingDialog
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

internal class LoadAstroDataLambda(
    private val fragment: AstroweatherFragment,
    private val lon: Double,
    private val lat: Double,
    private val alt: Double,
    private val dialog: LoadingDialog
) {

    suspend operator fun invoke() {
        try {
            val result_astro =
                fragment.forecastApi.getSatelliteTles(fragment.label, false)

            fragment.showSatellitePasses(lon, lat, alt, result_astro)
            dialog.dismissSafely()
        } catch (e: HttpException) {
            dialog.dismissSafely()
            val code = e.response()!!.errorBody()?.string()

            var message: String? = null

            // Any decode failure leaves message null, which falls back to showDataError.
            try {
                message = code?.let { JsonCodecProvider.json().decodeFromString(ErrorBody.Companion.serializer(), it).reason }
            } catch (_: Throwable) {

            }

            if (message != null) {
                fragment.activity?.let {
                    LoadingDialogs.showConfirmDialog(it, fragment.getString(R.string.fail_to_get_data), message, null, null, null, 60)
                }
            } else {
                fragment.showDataError()
            }
        } catch (e: Throwable) {
            dialog.dismissSafely()
            // Cancellation is rethrown after dismissing the dialog, so the coroutine still cancels
            // instead of reporting a data error.
            if (e is CancellationException) throw e
            fragment.showDataError()
        }
    }
}
