package cc.valnerio.astroweather.Location;

/**
 * One suggested place of the location completion: its name and coordinate in degrees, read by
 * unnamed.LocationSerializerHolder.
 */
@kotlinx.serialization.Serializable
public final class LocationSuggestionAdapter$Location {
    private final String name;
    private final double lat;
    private final double lon;

    /**
     * The order is name, lat, lon. FavoriteModel takes lon before lat.
     */
    public LocationSuggestionAdapter$Location(String name, double lat, double lon) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }

    public final String getName() {
        return name;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }
}
