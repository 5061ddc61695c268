package cc.valnerio.astroweather.widget

import cc.valnerio.astroweather.Common.RecyclerViewItem
import cc.valnerio.astroweather.Satellite.Model.SatelliteChoice

class SatelliteMapItem(val area: String, val model: SatelliteChoice): RecyclerViewItem {
    /**
     * Every satellite map row is tappable.
     */
    override val clickable = true
}
