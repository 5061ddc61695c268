/*
 * Wraps a FavoriteModel location as an always-clickable list row.
 */
package cc.valnerio.astroweather.widget

import cc.valnerio.astroweather.Common.RecyclerViewItem
import cc.valnerio.astroweather.Location.FavoriteModel

class WidgetLocationItem(val model: FavoriteModel): RecyclerViewItem {
    override val clickable = true
}
