/*
 * Requires implementers to expose a title TextView and an accessory ImageView.
 */
package cc.valnerio.astroweather.Common

import android.widget.ImageView
import android.widget.TextView

interface BaseTextItemHolder {
    val title: TextView
    val accessory: ImageView
}
