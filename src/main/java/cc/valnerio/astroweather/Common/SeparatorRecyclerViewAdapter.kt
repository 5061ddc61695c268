package cc.valnerio.astroweather.Common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import unnamed.ClickableDiffItem
import unnamed.DiffItem
import unnamed.Section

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

/**
 * Shows sections of rows with separators: a thin inset line between the rows of a section and a
 * full-width line above and below each section. Subclasses give each row kind a view type (zero or
 * above), a holder and its binding; taps on clickable rows arrive at onItemSelected. New sections
 * are diffed against the shown ones through the rows' DiffItem methods.
 */
open class SeparatorRecyclerViewAdapter @JvmOverloads constructor(
    sections: List<Section> = emptyList(),
    /**
     * Background behind the inset of the row separators, so the inset matches the rows.
     */
    val itemBackgroundRes: Int = android.R.color.transparent
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<ClickableDiffItem> = rowsOf(sections)

    fun updateSections(sections: List<Section>) {
        updateRows(rowsOf(sections))
    }

    open fun itemViewType(item: ClickableDiffItem): Int {
        throw IllegalArgumentException("No view type for $item")
    }

    open fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalArgumentException("No view holder for view type $viewType")
    }

    open fun bindVH(holder: RecyclerView.ViewHolder, item: ClickableDiffItem) {}

    open fun onItemSelected(item: ClickableDiffItem) {}

    internal fun updateRows(newRows: List<ClickableDiffItem>) {
        val oldRows = rows
        rows = newRows
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldRows.size
            override fun getNewListSize() = newRows.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldRows[oldPosition].isTheSameTypeAs(newRows[newPosition]) && oldRows[oldPosition].hasTheSameItemAs(newRows[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldRows[oldPosition].hasTheSameContentAs(newRows[newPosition])
        }).dispatchUpdatesTo(this)
    }

    internal fun rowsOf(sections: List<Section>): List<ClickableDiffItem> {
        val result = mutableListOf<ClickableDiffItem>()
        for (section in sections) {
            // An empty section shows nothing, not even its separators.
            if (section.items.isEmpty()) continue
            result.add(SeparatorItem(false))
            section.items.forEachIndexed { index, item ->
                if (index > 0) result.add(SeparatorItem(true))
                result.add(item)
            }
            result.add(SeparatorItem(false))
        }
        return result
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return if (row is SeparatorItem) {
            if (row.inset) INSET_SEPARATOR else SECTION_SEPARATOR
        } else {
            itemViewType(row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            INSET_SEPARATOR -> SeparatorViewHolder(SeparatorView(parent.context, 1, 16, itemBackgroundRes))
            SECTION_SEPARATOR -> SeparatorViewHolder(SeparatorView(parent.context, 1, 0, android.R.color.transparent))
            else -> createVH(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (row is SeparatorItem) return
        if (!row.doNotChangeOnClickListener) {
            // The tag carries the row, so a recycled view always reports the row it shows now.
            holder.itemView.tag = row
            if (row.clickable) {
                holder.itemView.setOnClickListener { view -> (view.tag as? ClickableDiffItem)?.let { onItemSelected(it) } }
            } else {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            }
        }
        bindVH(holder, row)
    }

    private class SeparatorItem(val inset: Boolean) : ClickableDiffItem {
        override val clickable: Boolean
            get() = false

        override fun isTheSameTypeAs(other: DiffItem) = other is SeparatorItem && other.inset == inset

        override fun hasTheSameItemAs(other: DiffItem) = true
    }

    private class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        // Negative, so they never meet the view types of the subclasses.
        const val INSET_SEPARATOR = -1
        const val SECTION_SEPARATOR = -2
    }
}
