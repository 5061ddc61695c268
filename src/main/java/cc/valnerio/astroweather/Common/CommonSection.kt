/*
 * Groups rows with flags for section and row separators, both on by default.
 */
package cc.valnerio.astroweather.Common

open class CommonSection (
    val items: List<RecyclerViewItem>,
    val showSectionSeparator: Boolean = true,
    val showRowSeparator: Boolean = true
)
