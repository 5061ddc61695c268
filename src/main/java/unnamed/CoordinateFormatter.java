package unnamed;

import android.content.res.Resources;

import cc.valnerio.astroweather.R;

/**
 * A coordinate as the app shows it, longitude first, in degrees with four decimals.
 */
public abstract class CoordinateFormatter {
    public static final String formatCoordinate(double longitude, double latitude, Resources resources) {
        // Longitude comes first, unlike AltitudeFormatter.formatCoordinates, which puts latitude
        // first.
        return resources.getString(R.string.location_lon_unit, longitude) + ", " + resources.getString(R.string.location_lat_unit, latitude);
    }
}
