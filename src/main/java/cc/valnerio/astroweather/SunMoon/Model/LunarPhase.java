/*
 * Moon phase snapshot: the next new and full moon instants, a phase name, a raw phase value and
 * whether the cycle is in its first half.
 */
package cc.valnerio.astroweather.SunMoon.Model;

import cc.valnerio.astroweather.R;

import java.util.Date;

public class LunarPhase {

    private final String name;
    public final double phase;
    public final Date nextFull;
    public final Date nextNew;
    public final boolean isFirstHalf;

    public LunarPhase(long nextNew, long nextFull, String name, double phase, boolean isFirstHalf)
    {
        this.nextNew = new Date(nextNew);
        this.nextFull = new Date(nextFull);
        this.name = name;
        this.phase = phase;
        this.isFirstHalf = isFirstHalf;
    }

    /**
     * Folds the raw value and the half flag into one number: in the first half 0.6 becomes 0.3, in
     * the second half 1 - 0.6 / 2 gives 0.7.
     */
    public double getNormalizdPhase()
    {
        if (isFirstHalf) {
            return phase * 0.5;
        }

        return -0.5 * phase + 1.0;
    }

    /**
     * Matches exact English names only; any other name, including a different case, falls back to
     * the waning gibbous string, and a null name throws NullPointerException in the switch.
     */
    public int localized()
    {
        switch (name) {
            case "New Moon": return R.string.astro_new_moon;
            case "Waxing Crescent": return R.string.astro_waxing_crescent;
            case "First Quarter": return R.string.astro_first_quarter;
            case "Waxing Gibbous": return R.string.astro_waxing_gibbous;
            case "Waning Gibbous": return R.string.astro_waning_gibbous;
            case "Full Moon": return R.string.astro_full_moon;
            case "Waning Crescent": return R.string.astro_waning_crescent;
            case "Last Quarter": return R.string.astro_last_quarter;
            default: return R.string.astro_waning_gibbous;
        }
    }
}
