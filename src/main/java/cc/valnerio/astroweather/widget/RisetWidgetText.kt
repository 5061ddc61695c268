package cc.valnerio.astroweather.widget

import android.content.res.Resources
import cc.valnerio.astroweather.R
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset
import cc.valnerio.astroweather.Utils.toTimeString

/**
 * The rise/set widget's text: the next rise and the set after it, one a line. A rise or set that
 * does not happen within the search reads as never rising or never setting.
 */
fun AstroRiset.riseSetText(resources: Resources): String {
    val riseText = rise?.let { "${resources.getString(R.string.common_rise_time)} ${it.time.toTimeString()}" }
        ?: resources.getString(R.string.riset_widget_never_rises)
    val setText = set?.let { "${resources.getString(R.string.common_set_time)} ${it.time.toTimeString()}" }
        ?: resources.getString(R.string.riset_widget_never_sets)
    // There are always two lines; a null rise with a set present gives the never-rises text above
    // the set line.
    return "$riseText\n$setText"
}
