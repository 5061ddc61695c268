/*
 * Builds sun, moon and chart data for one moment on an IO thread. The result is applied only if
 * the fragment's selected favourite still has the same id. Texts, the moon phase and the rise-set
 * icon change only while the fragment is added, but the chart views are updated whenever the id
 * matches. Each body's rise and set show as relative dates, or both show a not-available string
 * when either is missing.
 */
package unnamed

import android.view.View
import cc.valnerio.astroweather.Astroweather.AstroweatherFragment
import cc.valnerio.astroweather.Location.FavoriteModel
import cc.valnerio.astroweather.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.max

suspend fun updateSunMoonView(
    fragment: AstroweatherFragment,
    model: FavoriteModel,
    lon: Double,
    lat: Double,
    alt: Double,
    risetViewModels: List<RisetViewModel>
) {
    // A single timestamp feeds both the calculation and the day and night checks, so they agree.
    val date = Date()
    val result = withContext(Dispatchers.IO) {
        RisetChartBuilder(lon, lat, alt, date, risetViewModels).perform()
    }
    // The selected location may have changed while calculating
    if (fragment.favoriteModel.id == model.id) {
        val lunarPhase = result.lunarPhase
        val risetsOfDay = result.sunMoonRiset
        if (fragment.isAdded) {
            // Day means the current time lies strictly between sunrise and sunset. Night checks
            // the moon's rise and set the same way and matters only when it is not day.
            val isDay = risetsOfDay.sun.let {
                it.rise != null && it.set != null && date > it.rise.time && it.set.time > date
            }
            val isNight = risetsOfDay.moon.let {
                it.rise != null && it.set != null && date > it.rise.time && it.set.time > date
            }
            if (risetsOfDay.sun.rise != null && risetsOfDay.sun.set != null) {
                fragment.sunRiseTextView.text =
                    DateFormatter.formatRelativeDate(risetsOfDay.sun.rise.time)
                fragment.sunSetTextView.text =
                    DateFormatter.formatRelativeDate(risetsOfDay.sun.set.time)
            } else {
                fragment.sunRiseTextView.text = fragment.resources.getString(R.string.astro_not_available)
                fragment.sunSetTextView.text = fragment.resources.getString(R.string.astro_not_available)
            }
            if (risetsOfDay.moon.rise != null && risetsOfDay.moon.set != null) {
                fragment.moonRiseTextView.text =
                    DateFormatter.formatRelativeDate(risetsOfDay.moon.rise.time)
                fragment.moonSetTextView.text =
                    DateFormatter.formatRelativeDate(risetsOfDay.moon.set.time)
            } else {
                fragment.moonRiseTextView.text = fragment.resources.getString(R.string.astro_not_available)
                fragment.moonSetTextView.text = fragment.resources.getString(R.string.astro_not_available)
            }
            // The icon position is the fraction of time elapsed between rise and set
            if (isDay) {
                // With rise at 06:00, set at 18:00 and now 12:00, the fraction is 6 h / 12 h =
                // 0.5. The divisor is at least one millisecond, so equal rise and set times cannot
                // divide by zero.
                fragment.risetContainer.setIcon(
                    R.drawable.astro_sun, 150f,
                    (date.time - risetsOfDay.sun.rise!!.time.time).toDouble() / max((risetsOfDay.sun.set!!.time.time - risetsOfDay.sun.rise.time.time).toDouble(), 1.toDouble())
                )
                fragment.risetContainer.show()
            } else if (isNight) {
                fragment.risetContainer.setIcon(
                    R.drawable.astro_moon, 150f,
                    (date.time - risetsOfDay.moon.rise!!.time.time).toDouble() / max((risetsOfDay.moon.set!!.time.time - risetsOfDay.moon.rise.time.time).toDouble(), 1.toDouble())
                )
                fragment.risetContainer.show()
            } else {
                // With neither sun nor moon up, the icon is hidden.
                fragment.risetContainer.hide()
            }
            fragment.phaseView.phase = lunarPhase.normalizdPhase
            fragment.moonDescriptionTextView.text =
                fragment.getString(R.string.moonphase_template, fragment.getString(lunarPhase.localized()), Formatters.formatDecimal(lunarPhase.phase))
            fragment.nextNewMoonTextView.text = fragment.getString(
                R.string.astro_next_new_moon_template,
                DateFormatter.formatDateTime(lunarPhase.nextNew)
            )
            fragment.nextFullMoonTextView.text = fragment.getString(
                R.string.astro_next_full_moon_template,
                DateFormatter.formatDateTime(lunarPhase.nextFull)
            )
        }
        for (entry in result.entries) {
            // An entry without chart data has its view removed from layout but still receives
            // setData with null.
            entry.chartView.visibility = if (entry.chartData != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            entry.chartView.setData(entry.chartData)
        }
    }
}
