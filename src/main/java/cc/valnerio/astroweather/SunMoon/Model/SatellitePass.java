/*
 * One satellite pass: the full rise, set and peak, plus the rise and set of its visible stretch,
 * from which the constructor derives a visible peak. hasTheSameItemAs compares passes field by
 * field with AstroPosition equality and treats a null visible bound as equal only to another null.
 */
package cc.valnerio.astroweather.SunMoon.Model;

public class SatellitePass {

    public final AstroPosition peak;
    public final AstroPosition rise;
    public final AstroPosition set;
    public final AstroPosition visiblePeak;
    public final AstroPosition visibleRise;
    public final AstroPosition visibleSet;

    public SatellitePass(
            AstroPosition rise,
            AstroPosition set,
            AstroPosition peak,
            AstroPosition visibleRise,
            AstroPosition visibleSet
    ) {
        this.rise = rise;
        this.set = set;
        this.peak = peak;
        this.visibleRise = visibleRise;
        this.visibleSet = visibleSet;

        // There is a visible peak only when both visible bounds exist. The true peak is used if
        // its time lies in the inclusive visible window; otherwise the higher endpoint is used,
        // and a tie goes to visibleSet. For example, a peak at 12:05 with a visible window of
        // 12:07 to 12:10, rise elevation 20 and set elevation 35 picks visibleSet.
        if (visibleRise != null && visibleSet != null) {
            if (peak.time.getTime() >= visibleRise.time.getTime() && peak.time.getTime() <= visibleSet.time.getTime()) {
                visiblePeak = peak;
            }
            else {
                visiblePeak = visibleRise.elevation > visibleSet.elevation ? visibleRise : visibleSet;
            }
        }
        else {
            visiblePeak = null;
        }
    }

    public boolean hasTheSameItemAs(SatellitePass newSatellitePass)
    {
        if (newSatellitePass == null) {
            return false;
        }

        // Needs rise, set and peak to be non-null on this object, because their methods are called
        // directly.
        if (
            rise.hasTheSameItemAs(newSatellitePass.rise)
             && set.hasTheSameItemAs(newSatellitePass.set) && peak.hasTheSameItemAs(newSatellitePass.peak)
        ) {
            if (
                visibleRise == null && newSatellitePass.visibleRise == null
                 || visibleRise != null && visibleRise.hasTheSameItemAs(newSatellitePass.visibleRise)
            ) {
                if (
                    visibleSet == null && newSatellitePass.visibleSet == null
                     || visibleSet != null && visibleSet.hasTheSameItemAs(newSatellitePass.visibleSet)
                ) {
                    return true;
                }
            }
        }

        return false;
    }
}
