package unnamed

/**
 * A group of rows. SeparatorRecyclerViewAdapter draws separators between its rows and around it.
 */
open class Section(val items: List<ClickableDiffItem>)

/**
 * A section with an optional title above it and an optional note below it, for
 * SeparatorHeaderRecyclerViewAdapter.
 */
class SeparatorSection @JvmOverloads constructor(
    val header: String?,
    items: List<ClickableDiffItem>,
    val footer: String? = null
) : Section(items)
