/*
 * A full-width footer that wraps its height around one secondary-colored TextView. It is padded
 * 16dp at the sides and 8dp above and below. Callers set the text through the public textView.
 */
package cc.valnerio.astroweather.Common

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cc.valnerio.astroweather.R

class SectionFooterView (context: Context): FrameLayout(context) {
    /**
     * Padding is given in dp and scaled by density; at density 2.0 this gives 32px and 16px,
     * truncated by toInt.
     */
    private val footerHorizontalPadding = 16.0F * resources.displayMetrics.density
    private val footerVerticalPadding = 8.0F * resources.displayMetrics.density

    val textView = TextView(context)

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.setPadding(footerHorizontalPadding.toInt(), footerVerticalPadding.toInt(), footerHorizontalPadding.toInt(), footerVerticalPadding.toInt())
        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.secondaryLabelColor, null))
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(textView)
    }
}
