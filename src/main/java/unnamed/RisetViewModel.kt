package unnamed

import cc.valnerio.astroweather.View.LineChartView

/**
 * One planet chart of the forecast tab: its view, the AstroJNI object id whose elevation it plots
 * and the title drawn on it.
 */
class RisetViewModel(val chart: LineChartView, val elevationType: Int, val title: String)
