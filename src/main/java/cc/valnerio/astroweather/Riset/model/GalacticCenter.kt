/*
 * Singleton FixedObject whose coordinates come from the degree helpers in Star.kt; a
 * Double.MAX_VALUE magnitude ranks it after every star by brightness.
 */
package cc.valnerio.astroweather.Riset.model

import cc.valnerio.astroweather.R

object GalacticCenter: FixedObject {
    override val ra = CreateDoubleHMS(17, 45, 40.04)
    override val dec = CreateDoubleDMS(-29, 0, 28.1)

    override val magnitude = Double.MAX_VALUE

    override val nameText: String? = null

    override val nameID: Int = R.string.riset_star_galactic_center
}
