/*
 * A full-width header bar of fixed 36dp height with 16dp side padding, holding one
 * secondary-colored TextView. Callers set the text through the public textView.
 */
package cc.valnerio.astroweather.Common

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cc.valnerio.astroweather.R

class SectionHeaderView (context: Context): FrameLayout(context) {
    /**
     * At density 3.0 the bar is 108px tall and the side padding is 48px.
     */
    private val headerHeight = 36.0F * resources.displayMetrics.density
    private val headerHorizontalPadding = 16.0F * resources.displayMetrics.density

    val textView = TextView(context)

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, headerHeight.toInt())
        this.setPadding(headerHorizontalPadding.toInt(), 0, headerHorizontalPadding.toInt(), 0)
        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.secondaryLabelColor, null))
        // CENTER_VERTICAL centres the wrap-height text in the fixed-height bar, which has no
        // vertical padding.
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)
        addView(textView)
    }
}
