package unnamed

/**
 * A row of SeparatorRecyclerViewAdapter. A clickable row reports taps to onItemSelected; with
 * doNotChangeOnClickListener the adapter leaves the row's click listener to the row itself.
 */
interface ClickableDiffItem : DiffItem {
    /**
     * Defaults to true; a row returns false to report no taps.
     */
    val clickable: Boolean
        get() = true

    val doNotChangeOnClickListener: Boolean
        get() = false
}
