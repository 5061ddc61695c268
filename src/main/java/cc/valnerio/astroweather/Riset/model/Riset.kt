/*
 * Display text, image and rise and set times of a sky object, each nullable.
 */
package cc.valnerio.astroweather.Riset.model

import java.util.Date

interface Riset {
    val nameText: String?
    val nameID: Int?
    val detailText: String?
    val infoText: String?
    val infoTextID: Int?
    val imageID: Int?

    val riseTime: Date?
    val setTime: Date?
}
