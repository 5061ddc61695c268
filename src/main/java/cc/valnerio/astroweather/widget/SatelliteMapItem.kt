/*
 * Clickable diffable list row pairing an area label with a SatelliteChoice, compared by type and
 * then by model.
 */
package cc.valnerio.astroweather.widget

import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice
import unnamed.ClickableDiffItem
import unnamed.DiffItem

class SatelliteMapItem(val area: String, val model: SatelliteChoice): ClickableDiffItem {
    override val clickable = true

    override fun isTheSameTypeAs(other: DiffItem) = other is SatelliteMapItem

    /**
     * The cast throws unless other is a SatelliteMapItem, so call this only after isTheSameTypeAs
     * has returned true.
     */
    override fun hasTheSameItemAs(other: DiffItem) = model.hasTheSameItemAs((other as SatelliteMapItem).model)
}
