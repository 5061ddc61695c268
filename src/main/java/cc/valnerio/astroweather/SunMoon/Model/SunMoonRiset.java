/*
 * Pairs the sun's and the moon's rise-and-set data in one immutable value.
 */
package cc.valnerio.astroweather.SunMoon.Model;

public class SunMoonRiset {

    public final AstroRiset moon;
    public final AstroRiset sun;

    public SunMoonRiset(AstroRiset sun, AstroRiset moon)
    {
        this.sun = sun;
        this.moon = moon;
    }
}
