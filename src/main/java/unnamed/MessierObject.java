/*
 * Holds a fixed list of the Messier objects M1 to M110 as immutable records and presents each one
 * through the LocationInfo interface, so a sky object can go wherever that interface is accepted.
 * The list is built once, during static initialisation of the class. For each entry, catalog
 * hour-minute-second and degree-minute-second triples are converted through
 * AngleUtils.hmsToDegrees and AngleUtils.dmsToDegrees before the constructor stores them. The
 * interface getters act as an adapter rather than a true location. The geographic slots report
 * zero, the name slot reports the designation, and the altitude, accuracy and bearing slots carry
 * sky data in place of their usual meaning. Callers that mix these records with real positions
 * must know which slot holds which astronomical value.
 */
package unnamed;

import cc.valnerio.astroweather.R;

import java.util.List;

/**
 * Представляет объект каталога Мессье (М1–М110): экваториальные координаты
 * (прямое восхождение отдаётся через {@link #getBearing()}, склонение — через {@link #getAltitude()}
 * адаптера {@link LocationInfo}), видимая звёздная величина (через {@link #getAccuracy()}),
 * тип объекта, обозначение и строковый ресурс с прозвищем объекта.
 */
public final class MessierObject implements LocationInfo {

    /**
     * Right ascension as returned by AngleUtils.hmsToDegrees for the catalog's hour, minute,
     * second triple. Every entry passes hours from 0 to 23 with non-negative minutes and seconds,
     * so M31 at 0h 42m 44.3s lies at the low end of the range and M52 at 23h 24m 12s lies near the
     * top. It is what getBearing returns, so its meaning is celestial, not a compass heading.
     */
    public final double rightAscension;
    /**
     * Declination as returned by AngleUtils.dmsToDegrees. The sign is carried by the degree
     * argument alone, as in M4's (-26, 31, 32.7), while minutes and seconds are always written
     * non-negative. Entries run from -34 degrees (M7) to +69 degrees (M82). Some arguments carry a
     * leading zero, such as 02 or 04. In Java those are octal int literals that equal their
     * decimal value only because each digit is below 8, so writing 08 or 09 would not compile.
     */
    public final double declination;
    /**
     * Apparent visual magnitude, where a smaller number means a brighter object. The catalog runs
     * from 1.6 for M45, the brightest entry, to 11.4 for M95, the faintest. Because getAccuracy
     * returns this value, any ordering by accuracy is really an ordering by brightness.
     */
    public final double magnitude;
    /**
     * Free-text English classification such as "Globular cluster" or "Open cluster". It is a
     * literal string, not a resource id, so it is shown untranslated. Spellings vary between
     * entries ("Barred Spiral galaxy" versus "Spiral galaxy", or the longer M43 wording), so
     * grouping by type needs exact string matches or normalisation.
     */
    public final String type;
    /**
     * Catalog label from "M1" to "M110". Each label appears once, and the labels are written in
     * ascending order in the catalog initialiser. getName returns this label unchanged, so
     * renaming an entry also changes what the interface reports as its name.
     */
    public final String designation;
    /**
     * Android string resource id for the object's common nickname. It is boxed as Integer so that
     * entries without a nickname can hold null. Callers must check for null before passing it to a
     * resource lookup that takes an int, or unboxing throws NullPointerException. Ids are not
     * unique per object: M65 and M66 both point at the Leo Triplet string, so the id cannot serve
     * as a key back to a single entry.
     */
    public final Integer descriptionRes;

    /**
     * Stores the six values exactly as given, with no range checks, no conversion and no null
     * checks on the strings. Every catalog entry therefore hands in angles already converted
     * through AngleUtils. Since all fields are final and of immutable types (double, String,
     * Integer), a record cannot change after this constructor returns.
     */
    public MessierObject(double rightAscension, double declination, double magnitude, String type, String designation, Integer descriptionRes) {
        this.rightAscension = rightAscension;
        this.declination = declination;
        this.magnitude = magnitude;
        this.type = type;
        this.designation = designation;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Returns null because catalog objects carry no priority. The boxed Integer return type
     * permits that. Any caller that unboxes the result to int would throw NullPointerException, so
     * the value must be tested for null first.
     */
    @Override
    public final Integer getPriority() {
        return null;
    }

    /**
     * Returns the designation, for example "M42", as the display name. The nickname is kept
     * separately in descriptionRes and is not folded in here, so showing "Orion Nebula" requires
     * resolving that resource.
     */
    @Override
    public final String getName() {
        return this.designation;
    }

    /**
     * Sky objects have no place on the Earth's surface, so this getter and getLatitude both report
     * 0. Code that read this as a real longitude would put every Messier object at the single
     * point where the equator meets the prime meridian.
     */
    @Override
    public final double getLongitude() {
        return 0;
    }

    /**
     * Returns the same zero as getLongitude for the same reason. The object's actual sky position
     * travels through getBearing and getAltitude.
     */
    @Override
    public final double getLatitude() {
        return 0;
    }

    /**
     * Returns declination, not a height. The value is negative for southern objects such as M7 and
     * positive for northern ones such as M82. A caller expecting an altitude above sea level would
     * get a number with no relation to height.
     */
    @Override
    public final double getAltitude() {
        return this.declination;
    }

    /**
     * Returns magnitude, so a larger result means a fainter object rather than a worse position
     * fix. A filter that keeps small accuracy values therefore keeps the brighter objects: M45 at
     * 1.6 passes before M95 at 11.4.
     */
    @Override
    public final double getAccuracy() {
        return this.magnitude;
    }

    /**
     * Returns right ascension, which is measured along the celestial equator rather than clockwise
     * from north on the horizon. Because it is stored once per object, it does not change with the
     * observer's position or the time of day.
     */
    @Override
    public final double getBearing() {
        return this.rightAscension;
    }

    /** Полный статический каталог объектов Мессье M1–M110. */
    public static final List<MessierObject> catalog = ListUtils.asListOf(
            new MessierObject(AngleUtils.hmsToDegrees(5, 34, 31.94), AngleUtils.dmsToDegrees(22, 0, 52.2), 8.4, "Supernova remnant", "M1", R.string.riset_messier_object_crab_nebula), // Crab Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(21, 33, 27.02), AngleUtils.dmsToDegrees(00, 49, 23.7), 6.3, "Globular cluster", "M2", null),
            new MessierObject(AngleUtils.hmsToDegrees(13,42,11.62), AngleUtils.dmsToDegrees(28,22,38.2), 6.2, "Globular cluster", "M3", null),
            new MessierObject(AngleUtils.hmsToDegrees(16, 23, 35.22), AngleUtils.dmsToDegrees(-26, 31, 32.7), 5.9, "Globular cluster", "M4", null),
            new MessierObject(AngleUtils.hmsToDegrees(15, 18, 33.22), AngleUtils.dmsToDegrees(02, 04, 51.7), 6.7, "Globular cluster", "M5", null),
            new MessierObject(AngleUtils.hmsToDegrees(17, 40, 6.00), AngleUtils.dmsToDegrees(-32, 13, 00.0), 4.2, "Open cluster", "M6", R.string.riset_messier_object_butterfly_cluster), // Butterfly Cluster.
            new MessierObject(AngleUtils.hmsToDegrees(17, 53, 51.2), AngleUtils.dmsToDegrees(-34, 47, 34.0), 3.3, "Open cluster", "M7", R.string.riset_messier_object_ptolemy_cluster), // Ptolemy's Cluster.
            new MessierObject(AngleUtils.hmsToDegrees(18, 3, 37.0), AngleUtils.dmsToDegrees(-24, 23, 12.0), 6.0, "Nebula with cluster", "M8", R.string.riset_messier_object_lagoon_nebula), // Lagoon Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(17, 19, 11.78), AngleUtils.dmsToDegrees(-18, 30, 58.5), 8.4, "Globular cluster", "M9", null),
            new MessierObject(AngleUtils.hmsToDegrees(16, 57, 8.92), AngleUtils.dmsToDegrees(-4, 5, 58.07), 6.4, "Globular cluster", "M10", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 51, 6.0), AngleUtils.dmsToDegrees(-6, 16, 0.0), 6.3, "Open cluster", "M11", R.string.riset_messier_object_wild_duck_cluster), // Wild Duck Cluster.
            new MessierObject(AngleUtils.hmsToDegrees(16, 47, 14.18), AngleUtils.dmsToDegrees(-1, 56, 54.7), 7.7, "Globular cluster", "M12", null),
            new MessierObject(AngleUtils.hmsToDegrees(16, 41, 41.24), AngleUtils.dmsToDegrees(36, 27, 35.5), 5.8, "Globular cluster", "M13", R.string.riset_messier_object_great_globular_cluster_in_hercules), // Great Globular Cluster in Hercules.
            new MessierObject(AngleUtils.hmsToDegrees(17, 37, 36.15), AngleUtils.dmsToDegrees(-3, 14, 45.3), 8.3, "Globular cluster", "M14", null),
            new MessierObject(AngleUtils.hmsToDegrees(21, 29, 58.33), AngleUtils.dmsToDegrees(12, 10, 01.2), 6.2, "Globular cluster", "M15", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 18, 48.0), AngleUtils.dmsToDegrees(-13, 49, 0.0), 6.0, "H II region nebula with cluster", "M16", R.string.riset_messier_object_eagle_nebula), // Eagle Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(18, 20, 26.0), AngleUtils.dmsToDegrees(-16, 10, 36.0), 6.0, "H II region nebula with cluster", "M17", R.string.riset_messier_object_omega_swan_horseshoe_or_lobster_nebula), // Omega Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(18, 19, 54.0), AngleUtils.dmsToDegrees(-17, 8, 0.0), 7.5, "Open cluster", "M18", null),
            new MessierObject(AngleUtils.hmsToDegrees(17, 2, 37.69), AngleUtils.dmsToDegrees(-26, 16, 4.6), 7.5, "Globular cluster", "M19", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 2, 23.0), AngleUtils.dmsToDegrees(-23, 1, 48.0), 6.3, "H II region nebula with cluster", "M20", R.string.riset_messier_object_trifid_nebula), // Trifid Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(18, 4, 36), AngleUtils.dmsToDegrees(-22, 30, 0),  6.5, "Open cluster", "M21", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 36, 23.94), AngleUtils.dmsToDegrees(-23, 54, 17.1), 5.1, "Globular cluster", "M22", R.string.riset_messier_object_sagittarius_cluster), // Sagittarius Cluster.
            new MessierObject(AngleUtils.hmsToDegrees(17, 56, 48.0), AngleUtils.dmsToDegrees(-19, 1, 0.0), 6.9, "Open cluster", "M23", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 17, 0.0), AngleUtils.dmsToDegrees(-18, 33, 0.0), 2.5, "Milky Way star cloud", "M24", R.string.riset_messier_object_small_sagittarius_star_cloud), // Small Sagittarius Star Cloud.
            new MessierObject(AngleUtils.hmsToDegrees(18, 31, 36.0), AngleUtils.dmsToDegrees(-19, 15, 0.0), 4.6, "Open cluster", "M25", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 45, 12.0), AngleUtils.dmsToDegrees(-9, 24, 0.0), 8.0, "Open cluster", "M26", null),
            new MessierObject(AngleUtils.hmsToDegrees(19, 59, 36.34), AngleUtils.dmsToDegrees(22, 43, 16.09), 7.5, "Planetary nebula", "M27", R.string.riset_messier_object_dumbbell_nebula), // Dumbbell Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(18, 24, 32.89), AngleUtils.dmsToDegrees(-24, 52, 11.4), 7.7, "Globular cluster", "M28", null),
            new MessierObject(AngleUtils.hmsToDegrees(20, 23, 56), AngleUtils.dmsToDegrees(38, 31, 24), 7.1, "Open cluster", "M29", R.string.riset_messier_object_cooling_tower), // Cooling Tower.
            new MessierObject(AngleUtils.hmsToDegrees(21, 40, 22.12), AngleUtils.dmsToDegrees(-23, 10, 47.5), 7.2, "Globular cluster", "M30", null),
            new MessierObject(AngleUtils.hmsToDegrees(0, 42, 44.3), AngleUtils.dmsToDegrees(41, 16, 9), 3.4, "Spiral galaxy", "M31", R.string.riset_messier_object_andromeda_galaxy), // Andromeda Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(0, 42, 41.8), AngleUtils.dmsToDegrees(40, 51, 55), 8.1, "Dwarf elliptical galaxy", "M32", null),
            new MessierObject(AngleUtils.hmsToDegrees(1, 33, 50.02), AngleUtils.dmsToDegrees(30, 39, 36.7), 5.7, "Spiral galaxy", "M33", R.string.riset_messier_object_triangulum_galaxy), // Triangulum Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(2, 42, 6.0), AngleUtils.dmsToDegrees(42, 46, 0.0), 5.5, "Open cluster", "M34", null),
            new MessierObject(AngleUtils.hmsToDegrees(6, 9, 6.0), AngleUtils.dmsToDegrees(24, 21, 0.0), 5.3, "Open cluster", "M35", null),
            new MessierObject(AngleUtils.hmsToDegrees(5, 36, 12.0), AngleUtils.dmsToDegrees(34, 8, 4.0), 6.3, "Open cluster", "M36", null),
            new MessierObject(AngleUtils.hmsToDegrees(5, 52, 18.0), AngleUtils.dmsToDegrees(32, 33, 2), 6.2, "Open cluster", "M37", null),
            new MessierObject(AngleUtils.hmsToDegrees(5, 28, 42.0), AngleUtils.dmsToDegrees(35, 51, 18), 7.4, "Open cluster", "M38", R.string.riset_messier_object_starfish_cluster), // Starfish Cluster.
            new MessierObject(AngleUtils.hmsToDegrees(21, 31, 42.0), AngleUtils.dmsToDegrees(48, 26, 0.0), 5.5, "Open cluster", "M39", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 22, 12.5), AngleUtils.dmsToDegrees(58, 4, 59.0), 9.7, "Double star", "M40", R.string.riset_messier_object_winnecke_4), // Winnecke 4.
            new MessierObject(AngleUtils.hmsToDegrees(6, 46, 0.0), AngleUtils.dmsToDegrees(-20, 46, 0.0), 4.5, "Open cluster", "M41", null),
            new MessierObject(AngleUtils.hmsToDegrees(5, 35, 17.3), AngleUtils.dmsToDegrees(-5, 23, 28.0), 4.0, "H II region nebula", "M42", R.string.riset_messier_object_orion_nebula), // Orion Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(5, 35, 36.0), AngleUtils.dmsToDegrees(-5, 16, 0.0), 9.0, "H II region nebula (part of the Orion Nebula)", "M43", R.string.riset_messier_object_de_mairans_nebula), // De Mairan's Nebula (part of the Orion Nebula).
            new MessierObject(AngleUtils.hmsToDegrees(8, 40, 24.0), AngleUtils.dmsToDegrees(19, 59, 0.0), 3.7, "Open cluster", "M44", R.string.riset_messier_object_beehive_cluster_or_praesepe), // Beehive Cluster or Praesepe.
            new MessierObject(AngleUtils.hmsToDegrees(3, 47, 24.0), AngleUtils.dmsToDegrees(24, 7, 0.0), 1.6, "Open cluster", "M45", R.string.riset_messier_object_pleiades), // Pleiades.
            new MessierObject(AngleUtils.hmsToDegrees(7, 41, 48.0), AngleUtils.dmsToDegrees(-14, 49, 0.0), 6.1, "Open cluster", "M46", null),
            new MessierObject(AngleUtils.hmsToDegrees(7, 36, 36.0), AngleUtils.dmsToDegrees(-14, 30, 0.0), 4.2, "Open cluster", "M47", null),
            new MessierObject(AngleUtils.hmsToDegrees(8, 13, 42.0), AngleUtils.dmsToDegrees(-5, 45, 0.0), 5.5, "Open cluster", "M48", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 29, 46.7), AngleUtils.dmsToDegrees(8, 0, 2.0), 9.4, "Elliptical galaxy", "M49", null),
            new MessierObject(AngleUtils.hmsToDegrees(7, 3, 12.0), AngleUtils.dmsToDegrees(-8, 20, 0.0), 5.9, "Open cluster", "M50", null),
            new MessierObject(AngleUtils.hmsToDegrees(13, 29, 52.7), AngleUtils.dmsToDegrees(47, 11, 43.0), 8.4, "Spiral galaxy", "M51", R.string.riset_messier_object_whirlpool_galaxy), // Whirlpool Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(23, 24, 12.0), AngleUtils.dmsToDegrees(61, 35, 0.0), 5.0, "Open cluster", "M52", null),
            new MessierObject(AngleUtils.hmsToDegrees(13, 12, 55.25), AngleUtils.dmsToDegrees(18, 10, 5.4), 8.3, "Globular cluster", "M53", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 55, 3.33), AngleUtils.dmsToDegrees(-30, 28, 47.5), 8.4, "Globular cluster", "M54", null),
            new MessierObject(AngleUtils.hmsToDegrees(19, 39, 59.71), AngleUtils.dmsToDegrees(-30, 57, 53.1), 7.4, "Globular cluster", "M55", null),
            new MessierObject(AngleUtils.hmsToDegrees(19, 16, 35.57), AngleUtils.dmsToDegrees(30, 11, 0.5), 8.3, "Globular cluster", "M56", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 53, 35.079), AngleUtils.dmsToDegrees(33, 1, 45.03), 8.8, "Planetary nebula", "M57", R.string.riset_messier_object_ring_nebula), // Ring Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(12, 37, 43.5), AngleUtils.dmsToDegrees(11, 49, 5), 10.5, "Barred Spiral galaxy", "M58", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 42, 2.3), AngleUtils.dmsToDegrees(11, 38, 49), 10.6, "Elliptical galaxy", "M59", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 43, 39.6), AngleUtils.dmsToDegrees(11, 33, 9), 9.8, "Elliptical galaxy", "M60", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 21, 54.9), AngleUtils.dmsToDegrees(4, 28, 25), 10.2, "Spiral galaxy", "M61", null),
            new MessierObject(AngleUtils.hmsToDegrees(17, 1, 12.6), AngleUtils.dmsToDegrees(-30, 6, 44.5), 7.4, "Globular cluster", "M62", null),
            new MessierObject(AngleUtils.hmsToDegrees(13, 15, 49.3), AngleUtils.dmsToDegrees(42, 1, 45.0), 9.3, "Spiral galaxy", "M63", R.string.riset_messier_object_sunflower_galaxy), // Sunflower Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(12, 56, 43.7), AngleUtils.dmsToDegrees(21, 40, 58.0), 9.4, "Spiral galaxy", "M64", R.string.riset_messier_object_black_eye_galaxy), // Black Eye Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(11, 18, 55.9), AngleUtils.dmsToDegrees(13, 5, 32), 10.3, "Barred Spiral galaxy", "M65", R.string.riset_messier_object_leo_triplet), // Leo Triplet.
            new MessierObject(AngleUtils.hmsToDegrees(11, 20, 15), AngleUtils.dmsToDegrees(12, 59, 30), 8.9, "Barred Spiral galaxy", "M66", R.string.riset_messier_object_leo_triplet),
            new MessierObject(AngleUtils.hmsToDegrees(8, 51, 18.0), AngleUtils.dmsToDegrees(11, 49, 0), 6.1, "Open cluster", "M67", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 39, 27.98), AngleUtils.dmsToDegrees(-26, 44, 38.6), 9.7, "Globular cluster", "M68", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 31, 23.1), AngleUtils.dmsToDegrees(-32, 20, 53.1), 8.3, "Globular cluster", "M69", null),
            new MessierObject(AngleUtils.hmsToDegrees(18, 43, 12.76), AngleUtils.dmsToDegrees(-32, 17, 31.6), 9.1, "Globular cluster", "M70", null),
            new MessierObject(AngleUtils.hmsToDegrees(19, 53, 46.49), AngleUtils.dmsToDegrees(18, 46, 45.1), 6.1, "Globular cluster", "M71", null),
            new MessierObject(AngleUtils.hmsToDegrees(20, 53, 27.7), AngleUtils.dmsToDegrees(-12, 32, 14.3), 9.4, "Globular cluster", "M72", null),
            new MessierObject(AngleUtils.hmsToDegrees(20, 58, 54), AngleUtils.dmsToDegrees(-12, 38, 0), 9, "Asterism", "M73", null),
            new MessierObject(AngleUtils.hmsToDegrees(1, 36, 41.8), AngleUtils.dmsToDegrees(15, 47, 1), 10.0, "Spiral galaxy", "M74", R.string.riset_messier_object_phantom_galaxy), // Phantom Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(20, 6, 4.75), AngleUtils.dmsToDegrees(-21, 55, 16.2), 9.2, "Globular cluster", "M75", null),
            new MessierObject(AngleUtils.hmsToDegrees(1, 42, 24.0), AngleUtils.dmsToDegrees(51, 34, 31.0), 10.1, "Planetary nebula", "M76", R.string.riset_messier_object_little_dumbbell_nebula), // Little Dumbbell Nebula.
            new MessierObject(AngleUtils.hmsToDegrees(2, 42, 40.7), AngleUtils.dmsToDegrees(0, 0, 48), 9.6, "Spiral galaxy", "M77", R.string.riset_messier_object_cetus_a), // Cetus A.
            new MessierObject(AngleUtils.hmsToDegrees(5, 46, 46.7), AngleUtils.dmsToDegrees(0, 0, 50), 8.3, "Diffuse nebula", "M78", null),
            new MessierObject(AngleUtils.hmsToDegrees(5, 24, 10.59), AngleUtils.dmsToDegrees(-24, 31, 27.3), 8.6, "Globular cluster", "M79", null),
            new MessierObject(AngleUtils.hmsToDegrees(16, 17, 2.41), AngleUtils.dmsToDegrees(-22, 58, 33.9), 7.9, "Globular cluster", "M80", null),
            new MessierObject(AngleUtils.hmsToDegrees(9, 55, 33.2), AngleUtils.dmsToDegrees(69, 3, 55), 6.9, "Spiral galaxy", "M81", R.string.riset_messier_object_bodes_galaxy), // Bode's Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(9, 55, 52.2), AngleUtils.dmsToDegrees(69, 40, 47), 8.4, "Starburst galaxy", "M82", R.string.riset_messier_object_cigar_galaxy), // Cigar Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(13, 37, 0.9), AngleUtils.dmsToDegrees(-29, 51, 57), 7.5, "Barred Spiral galaxy", "M83", R.string.riset_messier_object_southern_pinwheel_galaxy), // Southern Pinwheel Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(12, 25, 3.7), AngleUtils.dmsToDegrees(12, 53, 13.0), 10.1, "Lenticular galaxy", "M84", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 25, 24.0), AngleUtils.dmsToDegrees(18, 11, 28.0), 10.0, "Lenticular galaxy", "M85", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 26, 11.7), AngleUtils.dmsToDegrees(12, 56, 46.0), 9.8, "Lenticular galaxy", "M86", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 30, 49.42338), AngleUtils.dmsToDegrees(12, 23, 28.0439), 9.6, "Elliptical galaxy", "M87", R.string.riset_messier_object_virgo_a), // Virgo A.
            new MessierObject(AngleUtils.hmsToDegrees(12, 31, 59.2), AngleUtils.dmsToDegrees(14, 25, 14.0), 10.4, "Spiral galaxy", "M88", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 35, 39.8), AngleUtils.dmsToDegrees(12, 33, 23.0), 10.7, "Elliptical galaxy", "M89", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 36, 49.8), AngleUtils.dmsToDegrees(13, 9, 46.0), 10.3, "Spiral galaxy", "M90", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 35, 26.4), AngleUtils.dmsToDegrees(14, 29, 47.0), 11, "Barred Spiral galaxy", "M91", null),
            new MessierObject(AngleUtils.hmsToDegrees(17, 17, 7.39), AngleUtils.dmsToDegrees(43, 8, 9.4), 6.3, "Globular cluster", "M92", null),
            new MessierObject(AngleUtils.hmsToDegrees(7, 44, 36.0), AngleUtils.dmsToDegrees(-23, 52, 0), 6.0, "Open cluster", "M93", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 50, 53.1), AngleUtils.dmsToDegrees(41, 7, 14.0), 9.0, "Spiral galaxy", "M94", R.string.riset_messier_object_crocs_eye_or_cats_eye), // Croc's Eye or Cat's Eye.
            new MessierObject(AngleUtils.hmsToDegrees(10, 43, 57.7), AngleUtils.dmsToDegrees(11, 42, 14.0), 11.4, "Barred Spiral galaxy", "M95", null),
            new MessierObject(AngleUtils.hmsToDegrees(10, 46, 45.7), AngleUtils.dmsToDegrees(11, 49, 12.0), 10.1, "Spiral galaxy", "M96", null),
            new MessierObject(AngleUtils.hmsToDegrees(11, 14, 47.734), AngleUtils.dmsToDegrees(55, 1, 8.5), 9.9, "Planetary nebula", "M97", R.string.riset_messier_object_owl_nebula),
            new MessierObject(AngleUtils.hmsToDegrees(12, 13, 48.292), AngleUtils.dmsToDegrees(14, 54, 1.69), 11.0, "Spiral galaxy", "M98", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 18, 49.6), AngleUtils.dmsToDegrees(14, 24, 59.0), 10.4, "Spiral galaxy", "M99", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 22, 54.9), AngleUtils.dmsToDegrees(15, 49, 21.0), 10.1, "Spiral galaxy", "M100", null),
            new MessierObject(AngleUtils.hmsToDegrees(14, 3, 12.6), AngleUtils.dmsToDegrees(54, 20, 57), 7.9, "Spiral galaxy", "M101", R.string.riset_messier_object_pinwheel_galaxy), // Pinwheel Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(15, 6, 29.5), AngleUtils.dmsToDegrees(55, 45, 48), 10.7, "Lenticular galaxy", "M102", R.string.riset_messier_object_spindle_galaxy), // Spindle Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(1, 33, 12.0), AngleUtils.dmsToDegrees(60, 42, 0.0), 7.4, "Open cluster", "M103", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 39, 59.4), AngleUtils.dmsToDegrees(-11, 37, 23.0), 9.0, "Spiral galaxy", "M104", R.string.riset_messier_object_sombrero_galaxy), // Sombrero Galaxy.
            new MessierObject(AngleUtils.hmsToDegrees(10, 47, 49.6), AngleUtils.dmsToDegrees(12, 34, 54.0), 10.2, "Elliptical galaxy", "M105", null),
            new MessierObject(AngleUtils.hmsToDegrees(12, 18, 57.5), AngleUtils.dmsToDegrees(47, 18, 14.0), 9.1, "Spiral galaxy", "M106", null),
            new MessierObject(AngleUtils.hmsToDegrees(16, 32, 31.86), AngleUtils.dmsToDegrees(-13, 3, 13.6), 8.9, "Globular cluster", "M107", null),
            new MessierObject(AngleUtils.hmsToDegrees(11, 11, 31.0), AngleUtils.dmsToDegrees(55, 40, 27.0), 10.7, "Barred Spiral galaxy", "M108", null),
            new MessierObject(AngleUtils.hmsToDegrees(11, 57, 36.0), AngleUtils.dmsToDegrees(53, 22, 28.0), 10.6, "Barred Spiral galaxy", "M109", null),
            new MessierObject(AngleUtils.hmsToDegrees(0, 40, 22.1), AngleUtils.dmsToDegrees(41, 41, 7.0), 9.0, "Dwarf elliptical galaxy", "M110", null)
    );
}
