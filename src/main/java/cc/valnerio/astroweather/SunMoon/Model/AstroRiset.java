/*
 * Immutable holder for one body's rise, set, peak and current positions and its name.
 */
package cc.valnerio.astroweather.SunMoon.Model;

public class AstroRiset {

    public final AstroPosition current;
    public final String name;
    public final AstroPosition peak;
    public final AstroPosition rise;
    public final AstroPosition set;

    /**
     * The arguments come in rise, set, peak, current, name order, not in field order.
     */
    public AstroRiset(
        AstroPosition rise,
        AstroPosition set,
        AstroPosition peak,
        AstroPosition current,
        String name
    ) {
        this.rise = rise;
        this.set = set;
        this.peak = peak;
        this.name = name;
        this.current = current;
    }

}
