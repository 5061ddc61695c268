package unnamed

import android.content.res.Resources
import cc.valnerio.astroweather.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Texts for positions in the sky. Angles come in radians, as AstroPosition holds them; azimuth
 * counts from north through east.
 */
object AltitudeFormatter {
    // The sixteen compass points from north, clockwise.
    private val directions = intArrayOf(
        R.string.common_direction_n, R.string.common_direction_nne, R.string.common_direction_ne, R.string.common_direction_ene,
        R.string.common_direction_e, R.string.common_direction_ese, R.string.common_direction_se, R.string.common_direction_sse,
        R.string.common_direction_s, R.string.common_direction_ssw, R.string.common_direction_sw, R.string.common_direction_wsw,
        R.string.common_direction_w, R.string.common_direction_wnw, R.string.common_direction_nw, R.string.common_direction_nnw,
    )

    /** The compass point nearest the azimuth. */
    @JvmStatic
    fun directionStringRes(azimuth: Double): Int =
        directions[Math.floorMod((Math.toDegrees(azimuth) / 22.5).roundToInt(), 16)]

    /** Degrees with one decimal, e.g. "42.5°". */
    @JvmStatic
    fun formatAltitude(altitude: Double, resources: Resources): String =
        resources.getString(R.string.common_degree_template, String.format(Locale.getDefault(), "%.1f", Math.toDegrees(altitude)))

    /** The compass point, or degrees from 0 to 360 with one decimal. */
    @JvmStatic
    fun formatAzimuth(azimuth: Double, useCardinal: Boolean, resources: Resources): String =
        if (useCardinal) resources.getString(directionStringRes(azimuth))
        else resources.getString(R.string.common_degree_template, String.format(Locale.getDefault(), "%.1f", (Math.toDegrees(azimuth) % 360 + 360) % 360))
    /** A place as latitude then longitude, e.g. "31.23°N 121.47°E"; one name for the chart's and the polar scope's texts. */
    @JvmStatic
    fun formatCoordinates(longitude: Double, latitude: Double, resources: Resources): String =
        resources.getString(
            R.string.common_longitude_latitude_description,
            String.format(Locale.getDefault(), "%.2f", Math.abs(latitude)),
            resources.getString(if (latitude >= 0) R.string.common_latitude_abbreviated_north else R.string.common_latitude_abbreviated_south),
            String.format(Locale.getDefault(), "%.2f", Math.abs(longitude)),
            resources.getString(if (longitude >= 0) R.string.common_longitude_abbreviated_east else R.string.common_longitude_abbreviated_west),
        )

    /**
     * Gives the same text as formatCoordinates: latitude before longitude, though longitude is
     * passed first. Each value prints as its absolute value with two decimals, and the sign picks
     * the hemisphere, with zero counting as north or east. A latitude of -0.004 prints "0.00" with
     * the south letter.
     */
    @JvmStatic
    fun formatLocation(longitude: Double, latitude: Double, resources: Resources): String =
        formatCoordinates(longitude, latitude, resources)
}
