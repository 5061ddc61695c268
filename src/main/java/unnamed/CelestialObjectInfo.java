/*
 * Exposes one shared, constant LocationInfo: a string resource id as its priority, no name, zero
 * longitude and latitude, the largest double as accuracy, and altitude and bearing converted by
 * Angles from degree-minute-second and hour-minute-second triples.
 */
package unnamed;

import cc.valnerio.astroweather.R;

public final class CelestialObjectInfo implements LocationInfo {
    public static final CelestialObjectInfo INSTANCE = new CelestialObjectInfo();

    @Override
    public final Integer getPriority() {
        return R.string.riset_star_galactic_center;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final double getLongitude() {
        return 0.0;
    }

    @Override
    public final double getLatitude() {
        return 0.0;
    }

    @Override
    public final double getAltitude() {
        return Angles.fromDms(-29, 0, 28.1);
    }

    @Override
    public final double getAccuracy() {
        return Double.MAX_VALUE;
    }

    @Override
    public final double getBearing() {
        return Angles.fromHms(17, 45, 40.04);
    }
}
