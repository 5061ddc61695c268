package unnamed

import android.graphics.PointF
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The sky chart's projection onto its 2048 px bitmap: the zenith at the centre, the horizon on the
 * rim (radius 1024), distance from the centre in proportion to the zenith angle. North is up and
 * east to the left, as the sky looks from below. Bodies under the horizon land outside the rim.
 */
object ChartProjection {
    fun project(position: AstroPosition): PointF {
        // The zenith gives a radius of 0 and the horizon 1024; for example, 45° elevation gives
        // 512. Azimuth 90° (east) then lands at x = 1024 − 512 = 512, left of centre.
        val radius = (PI / 2 - position.elevation) / (PI / 2) * 1024
        return PointF(
            (1024 - radius * sin(position.azimuth)).toFloat(),
            (1024 - radius * cos(position.azimuth)).toFloat(),
        )
    }
}
