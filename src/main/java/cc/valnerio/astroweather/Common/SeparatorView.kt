/*
 * A strip of the given height in dp holding a 1dp line in separatorColor, centred vertically. The
 * line starts after a left inset in dp, and the given background resource fills the inset area.
 */
package cc.valnerio.astroweather.Common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import cc.valnerio.astroweather.R

class SeparatorView (context: Context, height: Int, left: Int, backgroundColor: Int) : FrameLayout(context) {
    private val separatorHeight = 1.0F * resources.displayMetrics.density

    init {
        // height and left are in dp; at density 2.0, height 1 and left 16 give 2px and 32px.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (height * resources.displayMetrics.density).toInt())
        setPadding((left * resources.displayMetrics.density).toInt(), 0, 0, 0)
        setBackgroundResource(backgroundColor)

        val line = View(context)
        line.setBackgroundResource(R.color.separatorColor)
        line.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight.toInt(), Gravity.CENTER)
        addView(line)
    }
}
