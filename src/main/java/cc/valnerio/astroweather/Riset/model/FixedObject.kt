/*
 * Shared right ascension, declination, magnitude and name fields for Star and GalacticCenter.
 */
package cc.valnerio.astroweather.Riset.model

interface FixedObject {
    val ra: Double
    val dec: Double
    val magnitude: Double
    val nameID: Int?
    val nameText: String?
}
