/*
 * Declares two callbacks, each taking no arguments and returning nothing.
 */
package cc.valnerio.astroweather.Astroweather

interface AstroweatherFragmentListener {
    fun onRequestOpenDrawer()
    fun onRequestRename()
}
