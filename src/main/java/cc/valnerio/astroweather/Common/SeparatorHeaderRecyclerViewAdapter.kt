/*
 * Flattens sections into one row list: each section's header, then its rows as the base adapter
 * builds them, then its footer. Headers and footers become TitleItem rows, and the base adapter's
 * view types, holder creation and binding are extended to show them through their own holders.
 */
package cc.valnerio.astroweather.Common

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ClickableDiffItem
import unnamed.DiffItem
import unnamed.SeparatorSection

/**
 * SeparatorRecyclerViewAdapter whose sections carry a title above them and a note below them.
 */
open class SeparatorHeaderRecyclerViewAdapter @JvmOverloads constructor(
    sections: List<SeparatorSection> = emptyList(),
    itemBackgroundRes: Int = android.R.color.transparent
) : SeparatorRecyclerViewAdapter(emptyList(), itemBackgroundRes) {

    /**
     * The base adapter is given no sections; the constructor's sections go through here so their
     * titles are included.
     */
    init {
        updateSectionsWithHeader(sections)
    }

    fun updateSectionsWithHeader(sections: List<SeparatorSection>) {
        val rows = mutableListOf<ClickableDiffItem>()
        for (section in sections) {
            section.header?.let { rows.add(TitleItem(it, false)) }
            // rowsOf is called for one section at a time, so each section's title rows bracket its
            // own rows.
            rows.addAll(rowsOf(listOf(section)))
            section.footer?.let { rows.add(TitleItem(it, true)) }
        }
        updateRows(rows)
    }

    override fun itemViewType(item: ClickableDiffItem): Int {
        // A TitleItem's footer flag picks its view type, so headers and footers get separate
        // holders.
        return if (item is TitleItem) {
            if (item.footer) FOOTER else HEADER
        } else {
            super.itemViewType(item)
        }
    }

    override fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> HeaderViewHolder(SectionHeaderView(parent.context))
            FOOTER -> FooterViewHolder(SectionFooterView(parent.context))
            else -> super.createVH(parent, viewType)
        }
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, item: ClickableDiffItem) {
        when {
            holder is HeaderViewHolder && item is TitleItem -> holder.text.text = item.title
            holder is FooterViewHolder && item is TitleItem -> holder.text.text = item.title
            else -> super.bindVH(holder, item)
        }
    }

    class HeaderViewHolder(view: SectionHeaderView) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.textView
    }

    class FooterViewHolder(view: SectionFooterView) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.textView
    }

    private class TitleItem(val title: String, val footer: Boolean) : ClickableDiffItem {
        override val clickable: Boolean
            get() = false

        /**
         * Headers and footers count as different types, so the diff never turns one into the
         * other; among titles of one kind, the same text means the same item.
         */
        override fun isTheSameTypeAs(other: DiffItem) = other is TitleItem && other.footer == footer

        override fun hasTheSameItemAs(other: DiffItem) = (other as TitleItem).title == title
    }

    private companion object {
        // Negative like the separators, below them.
        const val HEADER = -3
        const val FOOTER = -4
    }
}
