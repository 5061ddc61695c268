/*
 * Always-clickable list row holding a title, an optional subtitle and its Action.
 */
package cc.valnerio.astroweather.Setting

import cc.valnerio.astroweather.Common.RecyclerViewItem

class SettingItem(val text: String, val subtitle: String?, val action: Action): RecyclerViewItem {
    override val clickable = true
}
