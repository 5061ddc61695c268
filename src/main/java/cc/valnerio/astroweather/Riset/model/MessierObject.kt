/*
 * Builds a fixed catalogue of the 110 Messier entries as MessierObject instances. Each instance
 * holds an equatorial position, a magnitude, a type description, a catalogue label and an optional
 * Android string resource for a common name. Every position is assembled when the class loads,
 * from sexagesimal parts passed to CreateDoubleHMS for right ascension and CreateDoubleDMS for
 * declination, so the stored ra and dec are whatever those helpers return. The companion object
 * exposes each entry as its own property and also gathers all of them into objects in catalogue
 * order, for callers that walk the whole catalogue. Through FixedObject the class reports its
 * display text as the catalogue label and never supplies a name resource ID.
 */
package cc.valnerio.astroweather.Riset.model

import cc.valnerio.astroweather.R

/**
 * Every property is a val and the class keeps no mutable state, so the shared companion instances
 * cannot be changed through this class. ra, dec and magnitude implement FixedObject members.
 * spectralClass holds a free-text type description such as "Open cluster", not a stellar spectral
 * class. properName holds an R.string resource ID for a common name, or null when the entry has
 * none.
 */
class MessierObject(
    override val ra: Double,
    override val dec: Double,
    override val magnitude: Double,
    val spectralClass: String,
    val name: String,
    val properName: Int?
) : FixedObject {
    /**
     * Returns the catalogue label stored in name, for example "M31", and never the common name;
     * properName is not read here.
     */
    override val nameText: String
        get() = name
    /**
     * Always null, even for entries whose properName is set; the interface-level resource ID and
     * properName are independent of each other in this class.
     */
    override val nameID: Int?
        get() = null

    /**
     * Holds one property per catalogue entry plus the combined list. The properties are
     * initialized in declaration order when the companion is first used, so every entry exists
     * before objects is built from them.
     */
    companion object {
        /**
         * Argument order for every entry is right-ascension parts (hours, minutes, seconds),
         * declination parts (degrees, arcminutes, arcseconds), magnitude, type text, catalogue
         * label and the optional common-name resource. Kotlin allows the trailing comma after the
         * last argument, which keeps every entry laid out the same way.
         */
        val M1: MessierObject = MessierObject(
            CreateDoubleHMS(5, 34, 31.94),
            CreateDoubleDMS(22, 0, 52.2),
            8.4,
            "Supernova remnant",
            "M1",
            R.string.riset_messier_object_crab_nebula,
        )
        /**
         * Entries with no common name pass null for properName, as here. Any caller that shows a
         * common name must handle that null, and it will meet it often: most globular clusters in
         * this list have no resource.
         */
        val M2: MessierObject = MessierObject(
            CreateDoubleHMS(21, 33, 27.02),
            CreateDoubleDMS(0, -49, -23.7),
            6.3,
            "Globular cluster",
            "M2",
            null,
        )
        /**
         * Magnitude uses the astronomical scale, where a smaller number means a brighter object.
         * M3 at 6.2 is therefore brighter than M1 at 8.4, a difference of 2.2 magnitudes.
         */
        val M3: MessierObject = MessierObject(
            CreateDoubleHMS(13, 42, 11.62),
            CreateDoubleDMS(28, 22, 38.2),
            6.2,
            "Globular cluster",
            "M3",
            null,
        )
        /**
         * For southern objects the minus sign sits only on the degrees part, while minutes and
         * seconds stay positive; with zero whole degrees (M2, M77) they carry it instead.
         */
        val M4: MessierObject = MessierObject(
            CreateDoubleHMS(16, 23, 35.22),
            CreateDoubleDMS(-26, 31, 32.7),
            5.9,
            "Globular cluster",
            "M4",
            null,
        )
        /**
         * A small northern declination: all three declination parts are non-negative, so no sign
         * placement is involved.
         */
        val M5: MessierObject = MessierObject(
            CreateDoubleHMS(15, 18, 33.22),
            CreateDoubleDMS(2, 4, 51.7),
            6.7,
            "Globular cluster",
            "M5",
            null,
        )
        /**
         * Many open-cluster positions are given to whole seconds or whole arcminutes, such as 0.0
         * arcseconds here. Globular clusters mostly carry one or two decimals of seconds, so
         * positional precision differs from entry to entry.
         */
        val M6: MessierObject = MessierObject(
            CreateDoubleHMS(17, 40, 6.0),
            CreateDoubleDMS(-32, 13, 0.0),
            4.2,
            "Open cluster",
            "M6",
            R.string.riset_messier_object_butterfly_cluster,
        )
        /**
         * Negative degrees with positive minutes and seconds means 34 degrees 47 arcminutes 34
         * arcseconds south under the sign rule given at M4. With the most negative degrees
         * argument in the list, this is the most southerly entry.
         */
        val M7: MessierObject = MessierObject(
            CreateDoubleHMS(17, 53, 51.2),
            CreateDoubleDMS(-34, 47, 34.0),
            3.3,
            "Open cluster",
            "M7",
            R.string.riset_messier_object_ptolemy_cluster,
        )
        /**
         * The type text is free-form: "Nebula with cluster" here, but "H II region nebula with
         * cluster" for M16, M17 and M20. Grouping entries by spectralClass therefore depends on
         * exact string matches, not on shared categories.
         */
        val M8: MessierObject = MessierObject(
            CreateDoubleHMS(18, 3, 37.0),
            CreateDoubleDMS(-24, 23, 12.0),
            6.0,
            "Nebula with cluster",
            "M8",
            R.string.riset_messier_object_lagoon_nebula,
        )
        /**
         * Seconds may carry two decimals, as here. No rounding is applied, so each value is passed
         * to the helpers exactly as written.
         */
        val M9: MessierObject = MessierObject(
            CreateDoubleHMS(17, 19, 11.78),
            CreateDoubleDMS(-18, 30, 58.5),
            8.4,
            "Globular cluster",
            "M9",
            null,
        )
        /**
         * The declination seconds are given to two decimals (58.07), while most neighbouring
         * entries use one.
         */
        val M10: MessierObject = MessierObject(
            CreateDoubleHMS(16, 57, 8.92),
            CreateDoubleDMS(-4, 5, 58.07),
            6.4,
            "Globular cluster",
            "M10",
            null,
        )
        val M11: MessierObject = MessierObject(
            CreateDoubleHMS(18, 51, 6.0),
            CreateDoubleDMS(-6, 16, 0.0),
            6.3,
            "Open cluster",
            "M11",
            R.string.riset_messier_object_wild_duck_cluster,
        )
        val M12: MessierObject = MessierObject(
            CreateDoubleHMS(16, 47, 14.18),
            CreateDoubleDMS(-1, 56, 54.7),
            7.7,
            "Globular cluster",
            "M12",
            null,
        )
        /**
         * One of only two globular clusters in this list with a common-name resource; the other is
         * M22.
         */
        val M13: MessierObject = MessierObject(
            CreateDoubleHMS(16, 41, 41.24),
            CreateDoubleDMS(36, 27, 35.5),
            5.8,
            "Globular cluster",
            "M13",
            R.string.riset_messier_object_great_globular_cluster_in_hercules,
        )
        val M14: MessierObject = MessierObject(
            CreateDoubleHMS(17, 37, 36.15),
            CreateDoubleDMS(-3, 14, 45.3),
            8.3,
            "Globular cluster",
            "M14",
            null,
        )
        val M15: MessierObject = MessierObject(
            CreateDoubleHMS(21, 29, 58.33),
            CreateDoubleDMS(12, 10, 1.2),
            6.2,
            "Globular cluster",
            "M15",
            null,
        )
        val M16: MessierObject = MessierObject(
            CreateDoubleHMS(18, 18, 48.0),
            CreateDoubleDMS(-13, 49, 0.0),
            6.0,
            "H II region nebula with cluster",
            "M16",
            R.string.riset_messier_object_eagle_nebula,
        )
        /**
         * properName can hold only one resource ID, so an entry can point to no more than one
         * common-name string.
         */
        val M17: MessierObject = MessierObject(
            CreateDoubleHMS(18, 20, 26.0),
            CreateDoubleDMS(-16, 10, 36.0),
            6.0,
            "H II region nebula with cluster",
            "M17",
            R.string.riset_messier_object_omega_swan_horseshoe_or_lobster_nebula,
        )
        val M18: MessierObject = MessierObject(
            CreateDoubleHMS(18, 19, 54.0),
            CreateDoubleDMS(-17, 8, 0.0),
            7.5,
            "Open cluster",
            "M18",
            null,
        )
        val M19: MessierObject = MessierObject(
            CreateDoubleHMS(17, 2, 37.69),
            CreateDoubleDMS(-26, 16, 4.6),
            7.5,
            "Globular cluster",
            "M19",
            null,
        )
        val M20: MessierObject = MessierObject(
            CreateDoubleHMS(18, 2, 23.0),
            CreateDoubleDMS(-23, 1, 48.0),
            6.3,
            "H II region nebula with cluster",
            "M20",
            R.string.riset_messier_object_trifid_nebula,
        )
        val M21: MessierObject = MessierObject(
            CreateDoubleHMS(18, 4, 36.0),
            CreateDoubleDMS(-22, 30, 0.0),
            6.5,
            "Open cluster",
            "M21",
            null,
        )
        val M22: MessierObject = MessierObject(
            CreateDoubleHMS(18, 36, 23.94),
            CreateDoubleDMS(-23, 54, 17.1),
            5.1,
            "Globular cluster",
            "M22",
            R.string.riset_messier_object_sagittarius_cluster,
        )
        val M23: MessierObject = MessierObject(
            CreateDoubleHMS(17, 56, 48.0),
            CreateDoubleDMS(-19, 1, 0.0),
            6.9,
            "Open cluster",
            "M23",
            null,
        )
        /**
         * At magnitude 2.5 this is the second-brightest entry, after M45 at 1.6. Sorting objects
         * by ascending magnitude places these two first.
         */
        val M24: MessierObject = MessierObject(
            CreateDoubleHMS(18, 17, 0.0),
            CreateDoubleDMS(-18, 33, 0.0),
            2.5,
            "Milky Way star cloud",
            "M24",
            R.string.riset_messier_object_small_sagittarius_star_cloud,
        )
        val M25: MessierObject = MessierObject(
            CreateDoubleHMS(18, 31, 36.0),
            CreateDoubleDMS(-19, 15, 0.0),
            4.6,
            "Open cluster",
            "M25",
            null,
        )
        val M26: MessierObject = MessierObject(
            CreateDoubleHMS(18, 45, 12.0),
            CreateDoubleDMS(-9, 24, 0.0),
            8.0,
            "Open cluster",
            "M26",
            null,
        )
        val M27: MessierObject = MessierObject(
            CreateDoubleHMS(19, 59, 36.34),
            CreateDoubleDMS(22, 43, 16.09),
            7.5,
            "Planetary nebula",
            "M27",
            R.string.riset_messier_object_dumbbell_nebula,
        )
        val M28: MessierObject = MessierObject(
            CreateDoubleHMS(18, 24, 32.89),
            CreateDoubleDMS(-24, 52, 11.4),
            7.7,
            "Globular cluster",
            "M28",
            null,
        )
        val M29: MessierObject = MessierObject(
            CreateDoubleHMS(20, 23, 56.0),
            CreateDoubleDMS(38, 31, 24.0),
            7.1,
            "Open cluster",
            "M29",
            R.string.riset_messier_object_cooling_tower,
        )
        val M30: MessierObject = MessierObject(
            CreateDoubleHMS(21, 40, 22.12),
            CreateDoubleDMS(-23, 10, 47.5),
            7.2,
            "Globular cluster",
            "M30",
            null,
        )
        /**
         * A right ascension under one hour is written with an hours argument of 0, as here and
         * also for M32 and M110.
         */
        val M31: MessierObject = MessierObject(
            CreateDoubleHMS(0, 42, 44.3),
            CreateDoubleDMS(41, 16, 9.0),
            3.4,
            "Spiral galaxy",
            "M31",
            R.string.riset_messier_object_andromeda_galaxy,
        )
        val M32: MessierObject = MessierObject(
            CreateDoubleHMS(0, 42, 41.8),
            CreateDoubleDMS(40, 51, 55.0),
            8.1,
            "Dwarf elliptical galaxy",
            "M32",
            null,
        )
        val M33: MessierObject = MessierObject(
            CreateDoubleHMS(1, 33, 50.02),
            CreateDoubleDMS(30, 39, 36.7),
            5.7,
            "Spiral galaxy",
            "M33",
            R.string.riset_messier_object_triangulum_galaxy,
        )
        val M34: MessierObject = MessierObject(
            CreateDoubleHMS(2, 42, 6.0),
            CreateDoubleDMS(42, 46, 0.0),
            5.5,
            "Open cluster",
            "M34",
            null,
        )
        val M35: MessierObject = MessierObject(
            CreateDoubleHMS(6, 9, 6.0),
            CreateDoubleDMS(24, 21, 0.0),
            5.3,
            "Open cluster",
            "M35",
            null,
        )
        val M36: MessierObject = MessierObject(
            CreateDoubleHMS(5, 36, 12.0),
            CreateDoubleDMS(34, 8, 4.0),
            6.3,
            "Open cluster",
            "M36",
            null,
        )
        val M37: MessierObject = MessierObject(
            CreateDoubleHMS(5, 52, 18.0),
            CreateDoubleDMS(32, 33, 2.0),
            6.2,
            "Open cluster",
            "M37",
            null,
        )
        val M38: MessierObject = MessierObject(
            CreateDoubleHMS(5, 28, 42.0),
            CreateDoubleDMS(35, 51, 18.0),
            7.4,
            "Open cluster",
            "M38",
            R.string.riset_messier_object_starfish_cluster,
        )
        val M39: MessierObject = MessierObject(
            CreateDoubleHMS(21, 31, 42.0),
            CreateDoubleDMS(48, 26, 0.0),
            5.5,
            "Open cluster",
            "M39",
            null,
        )
        /**
         * The only entry typed "Double star". Any filter limited to cluster, nebula or galaxy
         * types will leave it out.
         */
        val M40: MessierObject = MessierObject(
            CreateDoubleHMS(12, 22, 12.5),
            CreateDoubleDMS(58, 4, 59.0),
            9.7,
            "Double star",
            "M40",
            R.string.riset_messier_object_winnecke_4,
        )
        val M41: MessierObject = MessierObject(
            CreateDoubleHMS(6, 46, 0.0),
            CreateDoubleDMS(-20, 46, 0.0),
            4.5,
            "Open cluster",
            "M41",
            null,
        )
        /**
         * Negative degrees with positive minutes and seconds, the same sign pattern as M43 just
         * below. Both entries have right ascensions near 5 h 35 m.
         */
        val M42: MessierObject = MessierObject(
            CreateDoubleHMS(5, 35, 17.3),
            CreateDoubleDMS(-5, 23, 28.0),
            4.0,
            "H II region nebula",
            "M42",
            R.string.riset_messier_object_orion_nebula,
        )
        /**
         * The type text carries a parenthetical note, so an exact match on "H II region nebula"
         * finds M42 but not this entry.
         */
        val M43: MessierObject = MessierObject(
            CreateDoubleHMS(5, 35, 36.0),
            CreateDoubleDMS(-5, 16, 0.0),
            9.0,
            "H II region nebula (part of the Orion Nebula)",
            "M43",
            R.string.riset_messier_object_de_mairans_nebula,
        )
        val M44: MessierObject = MessierObject(
            CreateDoubleHMS(8, 40, 24.0),
            CreateDoubleDMS(19, 59, 0.0),
            3.7,
            "Open cluster",
            "M44",
            R.string.riset_messier_object_beehive_cluster_or_praesepe,
        )
        /**
         * The brightest entry: 1.6 is the smallest magnitude in the list.
         */
        val M45: MessierObject = MessierObject(
            CreateDoubleHMS(3, 47, 24.0),
            CreateDoubleDMS(24, 7, 0.0),
            1.6,
            "Open cluster",
            "M45",
            R.string.riset_messier_object_pleiades,
        ) //Seven Sisters
        val M46: MessierObject = MessierObject(
            CreateDoubleHMS(7, 41, 48.0),
            CreateDoubleDMS(-14, 49, 0.0),
            6.1,
            "Open cluster",
            "M46",
            null,
        )
        val M47: MessierObject = MessierObject(
            CreateDoubleHMS(7, 36, 36.0),
            CreateDoubleDMS(-14, 30, 0.0),
            4.2,
            "Open cluster",
            "M47",
            null,
        )
        val M48: MessierObject = MessierObject(
            CreateDoubleHMS(8, 13, 42.0),
            CreateDoubleDMS(-5, 45, 0.0),
            5.5,
            "Open cluster",
            "M48",
            null,
        )
        val M49: MessierObject = MessierObject(
            CreateDoubleHMS(12, 29, 46.7),
            CreateDoubleDMS(8, 0, 2.0),
            9.4,
            "Elliptical galaxy",
            "M49",
            null,
        )
        val M50: MessierObject = MessierObject(
            CreateDoubleHMS(7, 3, 12.0),
            CreateDoubleDMS(-8, 20, 0.0),
            5.9,
            "Open cluster",
            "M50",
            null,
        )
        val M51: MessierObject = MessierObject(
            CreateDoubleHMS(13, 29, 52.7),
            CreateDoubleDMS(47, 11, 43.0),
            8.4,
            "Spiral galaxy",
            "M51",
            R.string.riset_messier_object_whirlpool_galaxy,
        )
        val M52: MessierObject = MessierObject(
            CreateDoubleHMS(23, 24, 12.0),
            CreateDoubleDMS(61, 35, 0.0),
            5.0,
            "Open cluster",
            "M52",
            null,
        )
        val M53: MessierObject = MessierObject(
            CreateDoubleHMS(13, 12, 55.25),
            CreateDoubleDMS(18, 10, 5.4),
            8.3,
            "Globular cluster",
            "M53",
            null,
        )
        val M54: MessierObject = MessierObject(
            CreateDoubleHMS(18, 55, 3.33),
            CreateDoubleDMS(-30, 28, 47.5),
            8.4,
            "Globular cluster",
            "M54",
            null,
        )
        val M55: MessierObject = MessierObject(
            CreateDoubleHMS(19, 39, 59.71),
            CreateDoubleDMS(-30, 57, 53.1),
            7.4,
            "Globular cluster",
            "M55",
            null,
        )
        val M56: MessierObject = MessierObject(
            CreateDoubleHMS(19, 16, 35.57),
            CreateDoubleDMS(30, 11, 0.5),
            8.3,
            "Globular cluster",
            "M56",
            null,
        )
        val M57: MessierObject = MessierObject(
            CreateDoubleHMS(18, 53, 35.079),
            CreateDoubleDMS(33, 1, 45.03),
            8.8,
            "Planetary nebula",
            "M57",
            R.string.riset_messier_object_ring_nebula,
        )
        /**
         * "Spiral" is capitalized in "Barred Spiral galaxy" but not in "Spiral galaxy", so a
         * case-sensitive comparison treats the two as unrelated words.
         */
        val M58: MessierObject = MessierObject(
            CreateDoubleHMS(12, 37, 43.5),
            CreateDoubleDMS(11, 49, 5.0),
            10.5,
            "Barred Spiral galaxy",
            "M58",
            null,
        )
        val M59: MessierObject = MessierObject(
            CreateDoubleHMS(12, 42, 2.3),
            CreateDoubleDMS(11, 38, 49.0),
            10.6,
            "Elliptical galaxy",
            "M59",
            null,
        )
        val M60: MessierObject = MessierObject(
            CreateDoubleHMS(12, 43, 39.6),
            CreateDoubleDMS(11, 33, 9.0),
            9.8,
            "Elliptical galaxy",
            "M60",
            null,
        )
        val M61: MessierObject = MessierObject(
            CreateDoubleHMS(12, 21, 54.9),
            CreateDoubleDMS(4, 28, 25.0),
            10.2,
            "Spiral galaxy",
            "M61",
            null,
        )
        val M62: MessierObject = MessierObject(
            CreateDoubleHMS(17, 1, 12.6),
            CreateDoubleDMS(-30, 6, 44.5),
            7.4,
            "Globular cluster",
            "M62",
            null,
        )
        val M63: MessierObject = MessierObject(
            CreateDoubleHMS(13, 15, 49.3),
            CreateDoubleDMS(42, 1, 45.0),
            9.3,
            "Spiral galaxy",
            "M63",
            R.string.riset_messier_object_sunflower_galaxy,
        )
        val M64: MessierObject = MessierObject(
            CreateDoubleHMS(12, 56, 43.7),
            CreateDoubleDMS(21, 40, 58.0),
            9.4,
            "Spiral galaxy",
            "M64",
            R.string.riset_messier_object_black_eye_galaxy,
        )
        /**
         * M65 and M66 pass the same resource ID, so any display of properName shows both with the
         * same common name. properName is not unique across entries.
         */
        val M65: MessierObject = MessierObject(
            CreateDoubleHMS(11, 18, 55.9),
            CreateDoubleDMS(13, 5, 32.0),
            10.3,
            "Barred Spiral galaxy",
            "M65",
            R.string.riset_messier_object_leo_triplet,
        )
        val M66: MessierObject = MessierObject(
            CreateDoubleHMS(11, 20, 15.0),
            CreateDoubleDMS(12, 59, 30.0),
            8.9,
            "Barred Spiral galaxy",
            "M66",
            R.string.riset_messier_object_leo_triplet,
        )
        val M67: MessierObject = MessierObject(
            CreateDoubleHMS(8, 51, 18.0),
            CreateDoubleDMS(11, 49, 0.0),
            6.1,
            "Open cluster",
            "M67",
            null,
        )
        val M68: MessierObject = MessierObject(
            CreateDoubleHMS(12, 39, 27.98),
            CreateDoubleDMS(-26, 44, 38.6),
            9.7,
            "Globular cluster",
            "M68",
            null,
        )
        val M69: MessierObject = MessierObject(
            CreateDoubleHMS(18, 31, 23.1),
            CreateDoubleDMS(-32, 20, 53.1),
            8.3,
            "Globular cluster",
            "M69",
            null,
        )
        val M70: MessierObject = MessierObject(
            CreateDoubleHMS(18, 43, 12.76),
            CreateDoubleDMS(-32, 17, 31.6),
            9.1,
            "Globular cluster",
            "M70",
            null,
        )
        val M71: MessierObject = MessierObject(
            CreateDoubleHMS(19, 53, 46.49),
            CreateDoubleDMS(18, 46, 45.1),
            6.1,
            "Globular cluster",
            "M71",
            null,
        )
        val M72: MessierObject = MessierObject(
            CreateDoubleHMS(20, 53, 27.7),
            CreateDoubleDMS(-12, 32, 14.3),
            9.4,
            "Globular cluster",
            "M72",
            null,
        )
        /**
         * Typed "Asterism". Like every other entry it is included in objects, so code iterating
         * the list sees it next to galaxies and clusters.
         */
        val M73: MessierObject = MessierObject(
            CreateDoubleHMS(20, 58, 54.0),
            CreateDoubleDMS(-12, 38, 0.0),
            9.0,
            "Asterism",
            "M73",
            null,
        )
        val M74: MessierObject = MessierObject(
            CreateDoubleHMS(1, 36, 41.8),
            CreateDoubleDMS(15, 47, 1.0),
            10.0,
            "Spiral galaxy",
            "M74",
            R.string.riset_messier_object_phantom_galaxy,
        )
        val M75: MessierObject = MessierObject(
            CreateDoubleHMS(20, 6, 4.75),
            CreateDoubleDMS(-21, 55, 16.2),
            9.2,
            "Globular cluster",
            "M75",
            null,
        )
        val M76: MessierObject = MessierObject(
            CreateDoubleHMS(1, 42, 24.0),
            CreateDoubleDMS(51, 34, 31.0),
            10.1,
            "Planetary nebula",
            "M76",
            R.string.riset_messier_object_little_dumbbell_nebula,
        )
        /**
         * Declination has zero whole degrees here, so its southern sign is carried by the seconds
         * argument, as with Mintaka.
         */
        val M77:MessierObject = MessierObject(
            CreateDoubleHMS(2, 42, 40.7),
            CreateDoubleDMS(0, 0, -48.0),
            9.6,
            "Spiral galaxy",
            "M77",
            R.string.riset_messier_object_cetus_a,
        )
        /**
         * Degrees and arcminutes are both zero and the whole declination is given as 50.0
         * arcseconds; the positive value places it north of the equator.
         */
        val M78: MessierObject = MessierObject(
            CreateDoubleHMS(5, 46, 46.7),
            CreateDoubleDMS(0, 0, 50.0),
            8.3,
            "Diffuse nebula",
            "M78",
            null,
        )
        val M79: MessierObject = MessierObject(
            CreateDoubleHMS(5, 24, 10.59),
            CreateDoubleDMS(-24, 31, 27.3),
            8.6,
            "Globular cluster",
            "M79",
            null,
        )
        val M80: MessierObject = MessierObject(
            CreateDoubleHMS(16, 17, 2.41),
            CreateDoubleDMS(-22, 58, 33.9),
            7.9,
            "Globular cluster",
            "M80",
            null,
        )
        /**
         * M81 and M82 share 69 as their degrees argument, the largest in the list, which makes
         * them the two most northerly entries; M82 is the further north by its arcminutes.
         */
        val M81: MessierObject = MessierObject(
            CreateDoubleHMS(9, 55, 33.2),
            CreateDoubleDMS(69, 3, 55.0),
            6.9,
            "Spiral galaxy",
            "M81",
            R.string.riset_messier_object_bodes_galaxy,
        )
        val M82: MessierObject = MessierObject(
            CreateDoubleHMS(9, 55, 52.2),
            CreateDoubleDMS(69, 40, 47.0),
            8.4,
            "Starburst galaxy",
            "M82",
            R.string.riset_messier_object_cigar_galaxy,
        )
        val M83: MessierObject = MessierObject(
            CreateDoubleHMS(13, 37, 0.9),
            CreateDoubleDMS(-29, 51, 57.0),
            7.5,
            "Barred Spiral galaxy",
            "M83",
            R.string.riset_messier_object_southern_pinwheel_galaxy,
        )
        val M84: MessierObject = MessierObject(
            CreateDoubleHMS(12, 25, 3.7),
            CreateDoubleDMS(12, 53, 13.0),
            10.1,
            "Lenticular galaxy",
            "M84",
            null,
        )
        val M85: MessierObject = MessierObject(
            CreateDoubleHMS(12, 25, 24.0),
            CreateDoubleDMS(18, 11, 28.0),
            10.0,
            "Lenticular galaxy",
            "M85",
            null,
        )
        val M86: MessierObject = MessierObject(
            CreateDoubleHMS(12, 26, 11.7),
            CreateDoubleDMS(12, 56, 46.0),
            9.8,
            "Lenticular galaxy",
            "M86",
            null,
        )
        /**
         * Both seconds arguments carry five decimal places, the finest precision given anywhere in
         * this catalogue.
         */
        val M87: MessierObject = MessierObject(
            CreateDoubleHMS(12, 30, 49.42338),
            CreateDoubleDMS(12, 23, 28.0439),
            9.6,
            "Elliptical galaxy",
            "M87",
            R.string.riset_messier_object_virgo_a,
        )
        val M88: MessierObject = MessierObject(
            CreateDoubleHMS(12, 31, 59.2),
            CreateDoubleDMS(14, 25, 14.0),
            10.4,
            "Spiral galaxy",
            "M88",
            null,
        )
        val M89: MessierObject = MessierObject(
            CreateDoubleHMS(12, 35, 39.8),
            CreateDoubleDMS(12, 33, 23.0),
            10.7,
            "Elliptical galaxy",
            "M89",
            null,
        )
        val M90: MessierObject = MessierObject(
            CreateDoubleHMS(12, 36, 49.8),
            CreateDoubleDMS(13, 9, 46.0),
            10.3,
            "Spiral galaxy",
            "M90",
            null,
        )
        /**
         * Magnitude 11.0 ties with M98; only M95 is fainter.
         */
        val M91: MessierObject = MessierObject(
            CreateDoubleHMS(12, 35, 26.4),
            CreateDoubleDMS(14, 29, 47.0),
            11.0,
            "Barred Spiral galaxy",
            "M91",
            null,
        )
        val M92: MessierObject = MessierObject(
            CreateDoubleHMS(17, 17, 7.39),
            CreateDoubleDMS(43, 8, 9.4),
            6.3,
            "Globular cluster",
            "M92",
            null,
        )
        val M93: MessierObject = MessierObject(
            CreateDoubleHMS(7, 44, 36.0),
            CreateDoubleDMS(-23, 52, 0.0),
            6.0,
            "Open cluster",
            "M93",
            null,
        )
        val M94: MessierObject = MessierObject(
            CreateDoubleHMS(12, 50, 53.1),
            CreateDoubleDMS(41, 7, 14.0),
            9.0,
            "Spiral galaxy",
            "M94",
            R.string.riset_messier_object_crocs_eye_or_cats_eye,
        )
        /**
         * The faintest entry at 11.4. With M45 at 1.6, catalogue magnitudes run from 1.6 to 11.4,
         * so any magnitude cutoff of 11.4 or more keeps every entry.
         */
        val M95: MessierObject = MessierObject(
            CreateDoubleHMS(10, 43, 57.7),
            CreateDoubleDMS(11, 42, 14.0),
            11.4,
            "Barred Spiral galaxy",
            "M95",
            null,
        )
        val M96: MessierObject = MessierObject(
            CreateDoubleHMS(10, 46, 45.7),
            CreateDoubleDMS(11, 49, 12.0),
            10.1,
            "Spiral galaxy",
            "M96",
            null,
        )
        val M97: MessierObject = MessierObject(
            CreateDoubleHMS(11, 14, 47.734),
            CreateDoubleDMS(55, 1, 8.5),
            9.9,
            "Planetary nebula",
            "M97",
            R.string.riset_messier_object_owl_nebula,
        )
        val M98: MessierObject = MessierObject(
            CreateDoubleHMS(12, 13, 48.292),
            CreateDoubleDMS(14, 54, 1.69),
            11.0,
            "Spiral galaxy",
            "M98",
            null,
        )
        val M99: MessierObject = MessierObject(
            CreateDoubleHMS(12, 18, 49.6),
            CreateDoubleDMS(14, 24, 59.0),
            10.4,
            "Spiral galaxy",
            "M99",
            null,
        )
        val M100: MessierObject = MessierObject(
            CreateDoubleHMS(12, 22, 54.9),
            CreateDoubleDMS(15, 49, 21.0),
            10.1,
            "Spiral galaxy",
            "M100",
            null,
        )
        val M101: MessierObject = MessierObject(
            CreateDoubleHMS(14, 3, 12.6),
            CreateDoubleDMS(54, 20, 57.0),
            7.9,
            "Spiral galaxy",
            "M101",
            R.string.riset_messier_object_pinwheel_galaxy,
        )
        val M102: MessierObject = MessierObject(
            CreateDoubleHMS(15, 6, 29.5),
            CreateDoubleDMS(55, 45, 48.0),
            10.7,
            "Lenticular galaxy",
            "M102",
            R.string.riset_messier_object_spindle_galaxy,
        )
        val M103: MessierObject = MessierObject(
            CreateDoubleHMS(1, 33, 12.0),
            CreateDoubleDMS(60, 42, 0.0),
            7.4,
            "Open cluster",
            "M103",
            null,
        )
        val M104: MessierObject = MessierObject(
            CreateDoubleHMS(12, 39, 59.4),
            CreateDoubleDMS(-11, 37, 23.0),
            9.0,
            "Spiral galaxy",
            "M104",
            R.string.riset_messier_object_sombrero_galaxy,
        )
        val M105: MessierObject = MessierObject(
            CreateDoubleHMS(10, 47, 49.6),
            CreateDoubleDMS(12, 34, 54.0),
            10.2,
            "Elliptical galaxy",
            "M105",
            null,
        )
        val M106: MessierObject = MessierObject(
            CreateDoubleHMS(12, 18, 57.5),
            CreateDoubleDMS(47, 18, 14.0),
            9.1,
            "Spiral galaxy",
            "M106",
            null,
        )
        val M107: MessierObject = MessierObject(
            CreateDoubleHMS(16, 32, 31.86),
            CreateDoubleDMS(-13, 3, 13.6),
            8.9,
            "Globular cluster",
            "M107",
            null,
        )
        val M108: MessierObject = MessierObject(
            CreateDoubleHMS(11, 11, 31.0),
            CreateDoubleDMS(55, 40, 27.0),
            10.7,
            "Barred Spiral galaxy",
            "M108",
            null,
        )
        val M109: MessierObject = MessierObject(
            CreateDoubleHMS(11, 57, 36.0),
            CreateDoubleDMS(53, 22, 28.0),
            10.6,
            "Barred Spiral galaxy",
            "M109",
            null,
        )
        /**
         * The last entry. A new entry must also be added to objects below, because that list is
         * written out by hand and not collected from the properties.
         */
        val M110: MessierObject = MessierObject(
            CreateDoubleHMS(0, 40, 22.1),
            CreateDoubleDMS(41, 41, 7.0),
            9.0,
            "Dwarf elliptical galaxy",
            "M110",
            null,
        )

        /**
         * Lists all 110 entries in catalogue order, so objects[i] is entry M(i+1): objects[0] is
         * M1 and objects[109] is M110. listOf gives a read-only List. This property must stay
         * below the entries it references, because companion properties are initialized in
         * declaration order.
         */
        val objects: List<MessierObject> = listOf(
            M1, M2, M3, M4, M5, M6, M7, M8, M9, M10, M11, M12, M13, M14, M15, M16, M17, M18, M19, M20,
            M21, M22, M23, M24, M25, M26, M27, M28, M29, M30, M31, M32, M33, M34, M35, M36, M37, M38, M39, M40,
            M41, M42, M43, M44, M45, M46, M47, M48, M49, M50, M51, M52, M53, M54, M55, M56, M57, M58, M59, M60,
            M61, M62, M63, M64, M65, M66, M67, M68, M69, M70, M71, M72, M73, M74, M75, M76, M77, M78, M79, M80,
            M81, M82, M83, M84, M85, M86, M87, M88, M89, M90, M91, M92, M93, M94, M95, M96, M97, M98, M99, M100,
            M101, M102, M103, M104, M105, M106, M107, M108, M109, M110
        )
    }

}
