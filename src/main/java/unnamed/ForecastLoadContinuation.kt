/*
 * Requests the civil forecast for the given favourite. On success it passes the result, with the
 * astro forecast already loaded, to the fragment and stops the refresh indicator. Every outcome
 * first checks the model's id against the fragment's current favourite, so a reply for a location
 * the user has left changes nothing.
 */
package unnamed

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment
import cc.valnerio.astroweather.Astroweather.Model.AstroForecast
import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.Model.ErrorBody
import cc.valnerio.astroweather.R
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the civil forecast for the location and shows it together with the astro forecast.
 * Results for a location that is no longer selected are ignored.
 */
suspend fun forecastLoadContinuation(
	fragment: AstroweatherFragment,
	model: FavoriteModel,
	astro: AstroForecast
) {
	try {
		val resp = fragment.forecastApi.getCivilForecast(
			model.lon,
			model.lat,
			fragment.label
		)
		
		if (model.id != fragment.favoriteModel.id) return
		
		fragment.updateForecast(astro, resp)
		fragment.refreshControl.isRefreshing = false
	} catch (err: HttpException) {
		if (model.id != fragment.favoriteModel.id) return
		fragment.refreshControl.isRefreshing = false
		
		// The error body is parsed as ErrorBody and its reason shown in a dialog. A missing or
		// unparsable body gives null and falls back to the generic data error.
		val body = err.response()?.errorBody()?.string()?.let {
			try {
				JsonCodecProvider.json().decodeFromString(ErrorBody.Companion.serializer(), it).reason
			} catch (_: Throwable) {
				null
			}
		}
		
		if (body != null) {
			fragment.activity?.let { activity ->
				LoadingDialogs.showConfirmDialog(activity, fragment.getString(R.string.fail_to_get_data), body, null, null, null, 60)
			}
		} else {
			fragment.showDataError()
		}
	} catch (e: CancellationException) {
		// Cancellation is rethrown so it is not handled as a load failure below.
		throw e
	} catch (e: Throwable) {
		if (model.id != fragment.favoriteModel.id) return
		fragment.refreshControl.isRefreshing = false
		fragment.showDataError()
	}
}
