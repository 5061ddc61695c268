/*
 * Formats coordinates, altitude angles and compass directions for display. The two string methods
 * format numbers through DecimalFormat with two decimals. directionDescription returns a string
 * resource id from the sixteen-point table, so the caller resolves it to text.
 */
package cc.valnerio.astroweather.Utils

import cc.valnerio.astroweather.R

import java.text.DecimalFormat

import kotlin.math.abs
import kotlin.math.roundToInt

object LocationUtils {
    /**
     * Sixteen points clockwise from north in 22.5° steps; the index order must match the
     * arithmetic in directionDescription.
     */
    private val directions = listOf(
        R.string.common_direction_n,
        R.string.common_direction_nne,
        R.string.common_direction_ne,
        R.string.common_direction_ene,
        R.string.common_direction_e,
        R.string.common_direction_ese,
        R.string.common_direction_se,
        R.string.common_direction_sse,
        R.string.common_direction_s,
        R.string.common_direction_ssw,
        R.string.common_direction_sw,
        R.string.common_direction_wsw,
        R.string.common_direction_w,
        R.string.common_direction_wnw,
        R.string.common_direction_nw,
        R.string.common_direction_nnw
    )

    /**
     * 输入经纬度描述位置
     */
    fun descriptionForLocation(longitude: Double, latitude: Double): String {
        // Zero takes the else branch, so 0.0 prints as W or S; e.g. (116.4, -33.9) gives 116.40°E,
        // 33.90°S, with the decimal separator following the default locale.
        val longitudeT = DecimalFormat("0.00").format(abs(longitude)) + '°' + if (longitude > 0) "E" else "W"
        val latitudeT = DecimalFormat("0.00").format(abs(latitude)) + '°' + if (latitude > 0) "N" else "S"
        return "$longitudeT, $latitudeT"
    }

    /**
     * 返回弧度描述高度角
     */
    fun altitudeDescription(rad: Double): String {
        // Keeps the sign: π/6 gives 30.00°, and a negative altitude gives a leading minus.
        val angle = rad / Math.PI * 180
        return DecimalFormat("0.00").format(angle) + "°"
    }

    /**
     * 返回弧度对应的方向
     */
    fun directionDescription(rad: Double): Int {
        // Scales a full turn to 16 steps and rounds to the nearest point; % 16 wraps 16 back to
        // north, e.g. π/2 gives 4 (east), and 6.2 gives 15.79, which rounds to 16 and then wraps
        // to 0.
        val direction = (rad * 16).div(Math.PI * 2).roundToInt() % 16
        return directions[direction]
    }
}
