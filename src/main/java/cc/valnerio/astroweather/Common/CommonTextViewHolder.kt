package cc.valnerio.astroweather.Common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cc.valnerio.astroweather.R

/**
 * The plain list row: a title, a detail line (hidden until a row shows it) and a trailing
 * accessory icon.
 */
class CommonTextViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_text_list_item, parent, false)),
    BaseTextItemHolder {
    /**
     * requireViewById throws when the holder is created if the layout lacks any of these ids, so a
     * wrong layout fails before any bind.
     */
    override val title: TextView = ViewCompat.requireViewById(itemView, R.id.title)
    val detail: TextView = ViewCompat.requireViewById(itemView, R.id.detail)
    override val accessory: ImageView = ViewCompat.requireViewById(itemView, R.id.accessory)
}
