/*
 * A row holding a required, non-null header title string.
 */
package cc.valnerio.astroweather.Common

internal class HeaderRecyclerViewItem (val title: String): RecyclerViewItem
