/*
 * Serializable, immutable snapshot of a satellite's sub-point latitude and longitude and its
 * elevation.
 */
package cc.valnerio.astroweather.SunMoon.Model;

import java.io.Serializable;

public class SatelliteStatus implements Serializable {

    public final double elevation;
    public final double subLatitude;
    public final double subLongitude;

    /**
     * Takes longitude before latitude, unlike the field order.
     */
    public SatelliteStatus(double subLongitude, double subLatitude, double elevation)
    {
        this.subLatitude = subLatitude;
        this.subLongitude = subLongitude;
        this.elevation = elevation;
    }
}
