package cc.valnerio.astroweather.widget

import java.util.Date

/**
 * The pass the next-pass widget shows: the spacecraft's name, its rise and set, and its highest
 * elevation in radians.
 */
class SpacecraftPassInfo(val name: String, val riseTime: Date, val setTime: Date, val maxElevation: Double)
