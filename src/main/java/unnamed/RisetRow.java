package unnamed;

import android.content.res.Resources;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One display row for a body's rise, peak and set; fields are fixed after construction.
 */
public final class RisetRow implements RisetProvider {
    /**
     * Keyed by AstroRiset.name; a name not listed here yields null name and icon resources.
     */
    public static final HashMap<String, RisetResources> risetLabels;

    static {
        // Capacity is sized for the ten bodies put below.
        HashMap<String, RisetResources> labels = new HashMap<>(MapUtil.mapCapacity(10));
        MapUtil.putAll(labels, new RisetChartEntry[] {
                new RisetChartEntry("Sun", new RisetResources(R.string.riset_sun, R.drawable.riset_sun)),
                new RisetChartEntry("Moon", new RisetResources(R.string.riset_moon, R.drawable.riset_moon)),
                new RisetChartEntry("Mercury", new RisetResources(R.string.riset_mercury, R.drawable.riset_mercury)),
                new RisetChartEntry("Venus", new RisetResources(R.string.riset_venus, R.drawable.riset_venus)),
                new RisetChartEntry("Mars", new RisetResources(R.string.riset_mars, R.drawable.riset_mars)),
                new RisetChartEntry("Jupiter", new RisetResources(R.string.riset_jupiter, R.drawable.riset_jupiter)),
                new RisetChartEntry("Saturn", new RisetResources(R.string.riset_saturn, R.drawable.riset_saturn)),
                new RisetChartEntry("Uranus", new RisetResources(R.string.riset_uranus, R.drawable.riset_uranus)),
                new RisetChartEntry("Neptune", new RisetResources(R.string.riset_neptune, R.drawable.riset_neptune)),
                new RisetChartEntry("Pluto", new RisetResources(R.string.riset_pluto, R.drawable.riset_pluto))
        });
        risetLabels = labels;
    }

    public final AstroRiset riset;
    /**
     * Passed to every azimuth formatting call in getDetails.
     */
    public final boolean compassDirections;
    public final Resources resources;

    public RisetRow(AstroRiset riset, boolean compassDirections, Resources resources) {
        this.riset = riset;
        this.compassDirections = compassDirections;
        this.resources = resources;
    }

    @Override
    public Integer getNameRes() {
        RisetResources entry = risetLabels.get(riset.name);
        return entry != null ? entry.nameRes : null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public Integer getStatusRes() {
        // A missing rise or set means the body stays on one side of the horizon; current elevation
        // picks which, and exactly 0.0 counts as never setting.
        if (getRiseTime() == null || getSetTime() == null) {
            return riset.current.elevation >= 0.0
                    ? R.string.riset_never_sets
                    : R.string.riset_never_rises;
        }
        return null;
    }

    @Override
    public double getElevation() {
        return riset.current.elevation;
    }

    @Override
    public String getPeakTime() {
        // Null when the body has no peak.
        AstroPosition peak = riset.peak;
        return peak != null ? DateFormatter.formatRelativeDate(peak.time) : null;
    }

    @Override
    public double getAzimuth() {
        return riset.current.azimuth;
    }

    @Override
    public Date getRiseTime() {
        AstroPosition rise = riset.rise;
        return rise != null ? rise.time : null;
    }

    @Override
    public Date getSetTime() {
        AstroPosition set = riset.set;
        return set != null ? set.time : null;
    }

    @Override
    public Integer getDescriptionRes() {
        // Returns the icon drawable from the table, not a string resource.
        RisetResources entry = risetLabels.get(riset.name);
        return entry != null ? entry.iconRes : null;
    }

    @Override
    public String getDetails() {
        AstroPosition peak = riset.peak;
        AstroPosition rise = riset.rise;
        AstroPosition set = riset.set;
        // The paragraph with current azimuth and altitude is always present.
        ArrayList<String> infoList = ArrayListFactory.arrayListOf(new String[]{
                resources.getString(R.string.riset_detail_no_peak,
                        AltitudeFormatterKt.formatAzimuth(riset.current.azimuth, compassDirections, resources),
                        AltitudeFormatterKt.formatAltitude(riset.current.elevation, resources))
        });
        // The rise-peak-set paragraph needs all three positions; if any one is missing, it is
        // dropped.
        if (peak != null && rise != null && set != null) {
            infoList.add(
                    resources.getString(
                            R.string.riset_detail_has_peak,
                            AltitudeFormatterKt.formatAzimuth(rise.azimuth, compassDirections, resources),
                            AltitudeFormatterKt.formatAzimuth(peak.azimuth, compassDirections, resources),
                            AltitudeFormatterKt.formatAltitude(peak.elevation, resources),
                            AltitudeFormatterKt.formatAzimuth(set.azimuth, compassDirections, resources)
                    )
            );
        }
        // Paragraphs are separated by a blank line.
        return IterableUtil.joinToString(infoList, "\n\n", null, null, null, 62);
    }
}
