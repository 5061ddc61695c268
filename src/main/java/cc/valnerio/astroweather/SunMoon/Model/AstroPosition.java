/*
 * Mutable, serializable sky position: elevation and azimuth paired with the instant they apply to,
 * set from epoch milliseconds or from a Date. hasTheSameItemAs returns false for null and
 * otherwise compares all three fields exactly.
 */
package cc.valnerio.astroweather.SunMoon.Model;

import java.io.Serializable;
import java.util.Date;

public class AstroPosition implements Serializable {

    public double elevation;
    public double azimuth;
    public Date time;

    public AstroPosition(double elevation, double azimuth, long time)
    {
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.time = new Date(time);
    }

    /**
     * Keeps the given Date reference, so later changes to that Date show through here.
     */
    public AstroPosition(double elevation, double azimuth, Date time)
    {
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.time = time;
    }

    public boolean hasTheSameItemAs(AstroPosition newAstroPosition)
    {
        if (newAstroPosition == null) {
            return false;
        }

        // Uses exact == on doubles, so NaN never matches and tiny rounding differences count as
        // different; time must be non-null or equals throws.
        return elevation == newAstroPosition.elevation && azimuth == newAstroPosition.azimuth && time.equals(newAstroPosition.time);
    }

    public void update(double elevation, double azimuth, long time)
    {
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.time = new Date(time);
    }

    public void update(double elevation, double azimuth, Date time)
    {
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.time = time;
    }
}
