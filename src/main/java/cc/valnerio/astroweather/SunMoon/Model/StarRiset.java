/*
 * Immutable rise, set, peak and current positions of a star.
 */
package cc.valnerio.astroweather.SunMoon.Model;

public class StarRiset {

    public final AstroPosition current;
    public final AstroPosition peak;
    public final AstroPosition rise;
    public final AstroPosition set;

    /**
     * The constructor is private, so only code inside this class can create instances.
     */
    private StarRiset(AstroPosition rise, AstroPosition set, AstroPosition peak, AstroPosition current)
    {
        this.rise = rise;
        this.set = set;
        this.peak = peak;
        this.current = current;
    }

}
