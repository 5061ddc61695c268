/*
 * A row holding footer text; a null title is allowed.
 */
package cc.valnerio.astroweather.Common

internal class FooterRecyclerViewItem (val title: String?): RecyclerViewItem
