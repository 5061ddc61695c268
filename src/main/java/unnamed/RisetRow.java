/*
 * Adapts an AstroRiset into the values a RisetProvider row exposes. The source is a body's name,
 * its current position and optional rise, set and peak positions. A static table maps body names
 * to string and icon resource pairs, which supply the row's label and icon. Names missing from the
 * table give null for both. Rise and set dates come from the optional positions; when either is
 * absent, the note resource falls back to "never sets" or "never rises" according to the current
 * elevation. The details text always describes the current position and adds a rise/peak/set
 * paragraph only when all three positions are known.
 */
package unnamed;

import android.content.res.Resources;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RisetRow implements RisetProvider {
    public static final HashMap<String, RisetResources> risetLabels;

    static {
        // mapCapacity(10) sizes the map for its ten entries, so filling it causes no rehash.
        HashMap<String, RisetResources> labels = new HashMap<>(MapsKt.mapCapacity(10));
        MapsKt.putAll(labels, new Pair[] {
                new Pair<>("Sun", new RisetResources(R.string.riset_sun, R.drawable.riset_sun)),
                new Pair<>("Moon", new RisetResources(R.string.riset_moon, R.drawable.riset_moon)),
                new Pair<>("Mercury", new RisetResources(R.string.riset_mercury, R.drawable.riset_mercury)),
                new Pair<>("Venus", new RisetResources(R.string.riset_venus, R.drawable.riset_venus)),
                new Pair<>("Mars", new RisetResources(R.string.riset_mars, R.drawable.riset_mars)),
                new Pair<>("Jupiter", new RisetResources(R.string.riset_jupiter, R.drawable.riset_jupiter)),
                new Pair<>("Saturn", new RisetResources(R.string.riset_saturn, R.drawable.riset_saturn)),
                new Pair<>("Uranus", new RisetResources(R.string.riset_uranus, R.drawable.riset_uranus)),
                new Pair<>("Neptune", new RisetResources(R.string.riset_neptune, R.drawable.riset_neptune)),
                new Pair<>("Pluto", new RisetResources(R.string.riset_pluto, R.drawable.riset_pluto))
        });
        risetLabels = labels;
    }

    public final AstroRiset riset;
    /**
     * compassDirections decides how every azimuth in the details is rendered by AltitudeFormatter,
     * and resources resolves the detail format strings.
     */
    public final boolean compassDirections;
    public final Resources resources;

    public RisetRow(AstroRiset riset, boolean compassDirections, Resources resources) {
        this.riset = riset;
        this.compassDirections = compassDirections;
        this.resources = resources;
    }

    @Override
    public Integer getLabelRes() {
        // Lookup uses the exact, case-sensitive name, so a body not in the table, such as "Ceres",
        // gets a null label resource and a null icon.
        RisetResources entry = risetLabels.get(riset.name);
        return entry != null ? entry.nameRes : null;
    }

    @Override
    public String getLabel() {
        // No literal label is supplied; the row's name comes only from the resource returned by
        // getLabelRes.
        return null;
    }

    @Override
    public Integer getNoteRes() {
        // A missing rise or set time means the body stays on one side of the horizon, and the
        // current elevation decides which side.
        if (getRiseDate() == null || getSetDate() == null) {
            // An elevation of exactly 0.0 counts as above the horizon, so such a body with no rise
            // is reported as never setting.
            return riset.current.elevation >= 0.0
                    ? R.string.riset_never_sets
                    : R.string.riset_never_rises;
        }
        return null;
    }

    @Override
    public double getAltitude() {
        return riset.current.elevation;
    }

    @Override
    public String getNote() {
        AstroPosition peak = riset.peak;
        // The note text is the peak time passed through DateFormatter's relative formatting;
        // without a peak, there is no note text.
        return peak != null ? DateFormatter.formatRelativeDate(peak.time) : null;
    }

    @Override
    public double getAzimuth() {
        return riset.current.azimuth;
    }

    @Override
    public Date getRiseDate() {
        AstroPosition rise = riset.rise;
        return rise != null ? rise.time : null;
    }

    @Override
    public Date getSetDate() {
        AstroPosition set = riset.set;
        return set != null ? set.time : null;
    }

    @Override
    public Integer getIconRes() {
        RisetResources entry = risetLabels.get(riset.name);
        return entry != null ? entry.iconRes : null;
    }

    @Override
    public String getDetails() {
        AstroPosition peak = riset.peak;
        AstroPosition rise = riset.rise;
        AstroPosition set = riset.set;
        // The first paragraph is always present and gives the current azimuth and altitude.
        ArrayList<String> infoList = CollectionsKt.arrayListOf(new String[]{
                resources.getString(R.string.riset_detail_no_peak,
                        AltitudeFormatter.formatAzimuth(riset.current.azimuth, compassDirections, resources),
                        AltitudeFormatter.formatAltitude(riset.current.elevation, resources))
        });
        // The second paragraph needs rise, peak and set together. It fills the format with rise
        // azimuth, peak azimuth, peak altitude and set azimuth, in that order. If any of the three
        // is null, only the first paragraph is shown.
        if (peak != null && rise != null && set != null) {
            infoList.add(
                    resources.getString(
                            R.string.riset_detail_has_peak,
                            AltitudeFormatter.formatAzimuth(rise.azimuth, compassDirections, resources),
                            AltitudeFormatter.formatAzimuth(peak.azimuth, compassDirections, resources),
                            AltitudeFormatter.formatAltitude(peak.elevation, resources),
                            AltitudeFormatter.formatAzimuth(set.azimuth, compassDirections, resources)
                    )
            );
        }
        // Paragraphs are separated by a blank line. A limit of -1 means no truncation, so the
        // "..." marker is never added.
        return CollectionsKt.joinToString(infoList, "\n\n", "", "", -1, "...", null);
    }
}
