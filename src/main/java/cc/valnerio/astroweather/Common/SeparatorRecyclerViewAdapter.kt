package cc.valnerio.astroweather.Common

/**
 * Flattens sections into plain ones, wrapping each header and footer in its own section without
 * separators.
 */
fun List<CommonSectionV2>.transformed(): List<CommonSection> {
    val result: MutableList<CommonSection> = mutableListOf()
    // Starts true for an empty list so no lone footer is added to nothing.
    var footerExists = isEmpty()

    forEach {
        it.header?.let { result.add(CommonSection(listOf(HeaderRecyclerViewItem(it)), false, false)) }
        result.add(it)
        if (it.footer != null) {
            result.add(CommonSection(listOf(FooterRecyclerViewItem(it.footer)), false, false))
            footerExists = true
        }
    }

    // A blank footer closes the list when no section supplied one.
    if (!footerExists) result.add(CommonSection(listOf(FooterRecyclerViewItem(null)), false, false))

    return result
}
