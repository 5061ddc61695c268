/*
 * A ViewItem row whose clickable property is true unless an implementer overrides it.
 */
package cc.valnerio.astroweather.Common

interface RecyclerViewItem: ViewItem {
    open val clickable: Boolean
        get() = true
}
