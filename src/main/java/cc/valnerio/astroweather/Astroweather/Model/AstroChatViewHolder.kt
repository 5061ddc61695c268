/*
 * Inflates the chosen layout into the parent without attaching it. Each view is looked up on first
 * access and then cached, and both the in and out layouts must contain all five ids, or the !!
 * throws.
 */
package cc.valnerio.astroweather.Astroweather.Model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.R

class AstroChatViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val authorTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.recyclerChat_author)!! }
    val contentTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.recyclerChat_content)!! }
    val timeTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.recyclerChat_time)!! }
    val chatBubble: View by lazy { itemView.findViewById<View>(R.id.recyclerChat_bubble)!! }
    val space: View by lazy { itemView.findViewById<View>(R.id.recycleChat_space)!! }
}
