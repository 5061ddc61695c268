/*
 * Adds a header text, empty by default, and a footer text, null by default, to a section.
 */
package cc.valnerio.astroweather.Common

class CommonSectionV2 (
    items: List<RecyclerViewItem>,
    val header: String? = "",
    val footer: String? = null
): CommonSection(items)
