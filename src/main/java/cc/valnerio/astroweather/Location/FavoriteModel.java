/*
 * One saved location: a name, longitude, latitude, altitude and an id, plus flags telling whether
 * it stands for the device's current location and whether that location is valid. It can be saved
 * both by Java serialization and by kotlinx.serialization. isSameAs compares two entries field by
 * field, and isUsable tells whether the entry can be used as it stands.
 */
package cc.valnerio.astroweather.Location;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SerializerProvider;

@kotlinx.serialization.Serializable
public final class FavoriteModel implements Serializable {

    public String name;

    public double lon, lat, alt;

    public boolean isCurrent, currentLocationIsValid;

    public String id;


    public FavoriteModel(String name, double lon, double lat, double alt, boolean isCurrent, String id) {
        this.name = name;
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
        this.isCurrent = isCurrent;
        this.id = id;
    }

    /**
     * Leaves name and id null, the coordinates at 0 and both flags false.
     */
    public FavoriteModel() {}


    /**
     * Compares every field except id, and returns false for null. Two null names count as equal.
     * The doubles are compared with ==, so a NaN coordinate never matches, while 0.0 and -0.0 do
     * match.
     */
    public final boolean isSameAs(FavoriteModel other) {
        if (other == null) {
            return false;
        }

        boolean nameEquals;
        if (this.name == null && other.name == null) {
            nameEquals = true;
        } else if (this.name != null) {
            nameEquals = Intrinsics.areEqual(this.name, other.name);
        } else {
            nameEquals = false;
        }

        return nameEquals
                && this.lon == other.lon && this.lat == other.lat && this.alt == other.alt
                && this.isCurrent == other.isCurrent
                && this.currentLocationIsValid == other.currentLocationIsValid;
    }

    /**
     * A fixed location is always usable; a current-location entry is usable only once
     * currentLocationIsValid is true.
     */
    public final boolean isUsable() {
        return !this.isCurrent || this.currentLocationIsValid;
    }


    public static final SerializerProvider Companion = new SerializerProvider();
}
