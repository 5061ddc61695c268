/*
 * Shows search tips as clickable rows and reports the one tapped to a listener. setPois turns tips
 * into PoiItem rows, and each later step checks for PoiItem and otherwise defers to the
 * superclass: itemViewType tags the row as type 1, createVH builds a CommonTextViewHolder for that
 * type, bindVH fills its title, and onItemSelected passes the name and coordinates on. The
 * listener is held through a WeakReference, so the adapter does not keep it alive.
 */
package cc.valnerio.astroweather.Location.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.valnerio.astroweather.Common.CommonTextViewHolder
import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter
import com.amap.api.services.help.Tip
import unnamed.ClickableDiffItem
import unnamed.DiffItem
import unnamed.Section
import java.lang.ref.WeakReference

class LocationResultListAdapter(
    private val listenerRef: WeakReference<PoiSelectionListener>
) : SeparatorRecyclerViewAdapter(itemBackgroundRes = 2131034373) {

    fun setPois(pois: List<Tip>) {
        // Replaces every row with one section of the tips that have coordinates; an empty list
        // yields an empty section.
        updateSections(listOf(Section(pois.mapNotNull { tip -> tip.point?.let { PoiItem(tip.name, it.longitude, it.latitude) } })))
    }

    class PoiItem(
        val name: String,
        val longitude: Double,
        val latitude: Double
    ) : ClickableDiffItem {
        override val clickable: Boolean
            get() = true

        override fun isTheSameTypeAs(other: DiffItem) = other is PoiItem

        /**
         * Rows count as the same only when the name and both coordinates match, so two tips with
         * one name at different points stay separate rows.
         */
        override fun hasTheSameItemAs(other: DiffItem) =
            other is PoiItem && name == other.name && longitude == other.longitude && latitude == other.latitude
    }

    /**
     * The value 1 must match the case in createVH, or PoiItem rows get the superclass holder and
     * bindVH falls through.
     */
    override fun itemViewType(item: ClickableDiffItem): Int {
        return when (item) {
            is PoiItem -> 1
            else -> super.itemViewType(item)
        }
    }

    override fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CommonTextViewHolder(parent)
            else -> super.createVH(parent, viewType)
        }
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, item: ClickableDiffItem) {
        when {
            holder is CommonTextViewHolder && item is PoiItem -> {
                holder.title.text = item.name
                // Sets the same background resource given to the superclass constructor, on every
                // bind of this row type.
                holder.itemView.setBackgroundResource(2131034373)
            }

            else -> super.bindVH(holder, item)
        }
    }

    override fun onItemSelected(item: ClickableDiffItem) {
        when (item) {
            is PoiItem -> {
                // If the listener has already been garbage-collected, the tap is dropped without
                // notice.
                listenerRef.get()?.onPoiSelected(item.name, item.longitude, item.latitude)
            }

            else -> super.onItemSelected(item)
        }
    }

    interface PoiSelectionListener {
        fun onPoiSelected(name: String, longitude: Double, latitude: Double)
    }

    companion object
}
