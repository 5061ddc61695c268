/*
 * Turns a computed rise/set for a fixed sky object into a RisetProvider row. Rise and set dates
 * come from the rise and set positions in riset, azimuth and altitude from riset.current, and the
 * label from the object. getNoteRes and getNote choose the note line, and getDetails builds the
 * detail text from catalogue facts and positions. Nothing changes after construction.
 */
package unnamed;

import android.content.res.Resources;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Riset.model.FixedObject;
import cc.valnerio.astroweather.Riset.model.MessierObject;
import cc.valnerio.astroweather.Riset.model.Star;
import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.StarRiset;

import java.util.ArrayList;
import java.util.Date;

/**
 * One display row for a star, a Messier object or the galactic centre, laid out as RisetRow lays
 * out a solar-system body.
 */
public final class StarRisetItem implements RisetProvider {
    public final StarRiset riset;
    public final FixedObject object;
    /**
     * Passed to every AltitudeFormatter.formatAzimuth call in getDetails; it has no other use
     * here.
     */
    public final boolean compassDirections;
    public final Resources resources;

    public StarRisetItem(StarRiset riset, FixedObject object, boolean compassDirections, Resources resources) {
        this.riset = riset;
        this.object = object;
        this.compassDirections = compassDirections;
        this.resources = resources;
    }

    @Override
    public Integer getIconRes() {
        // Fixed objects get no icon in their row.
        return null;
    }

    @Override
    public Integer getLabelRes() {
        return object.getNameID();
    }

    @Override
    public String getLabel() {
        return object.getNameText();
    }

    @Override
    public Date getRiseDate() {
        // Null when riset has no rise position; getNoteRes then supplies the never-rises or
        // never-sets note.
        return riset.rise != null ? riset.rise.time : null;
    }

    @Override
    public Date getSetDate() {
        return riset.set != null ? riset.set.time : null;
    }

    @Override
    public Integer getNoteRes() {
        // As for RisetRow: without a rise or set the object stays on the side of the horizon it
        // is on now.
        if (riset.rise == null || riset.set == null) {
            // An elevation of exactly 0.0 counts as above the horizon, so it gives never-sets.
            return riset.current.elevation >= 0.0 ? R.string.riset_never_sets : R.string.riset_never_rises;
        }
        return null;
    }

    @Override
    public String getNote() {
        // The relative time of the peak, or null without a peak; this is separate from the
        // rise/set note.
        return riset.peak != null ? DateFormatter.formatRelativeDate(riset.peak.time) : null;
    }

    @Override
    public double getAzimuth() {
        return riset.current.azimuth;
    }

    @Override
    public double getAltitude() {
        return riset.current.elevation;
    }

    @Override
    public String getDetails() {
        ArrayList<String> infoList = new ArrayList<>();
        // The catalogue's facts first: magnitude, and for a Messier object its type and common name.
        // The galactic centre has no magnitude (MAX_VALUE).
        if (object instanceof Star) {
            // A Star describes its own magnitude text, and the else-if means a Star never reaches
            // the numeric branch below.
            infoList.add(resources.getString(R.string.riset_apparent_magnitude, ((Star) object).getMagnitudeDescription()));
        } else if (object.getMagnitude() != Double.MAX_VALUE) {
            // Example: a magnitude of 8.4 is shown as "8.4" through String.valueOf, without
            // rounding.
            infoList.add(resources.getString(R.string.riset_apparent_magnitude, String.valueOf(object.getMagnitude())));
        }
        if (object instanceof MessierObject) {
            MessierObject messierObject = (MessierObject) object;
            infoList.add(resources.getString(R.string.riset_object_type, messierObject.getSpectralClass()));
            if (messierObject.getProperName() != null) {
                infoList.add(resources.getString(R.string.riset_proper_name, resources.getString(messierObject.getProperName())));
            }
        }
        AstroPosition peak = riset.peak;
        AstroPosition rise = riset.rise;
        AstroPosition set = riset.set;
        ArrayList<String> paragraphs = new ArrayList<>();
        if (!infoList.isEmpty()) {
            paragraphs.add(String.join("\n", infoList));
        }
        // This paragraph is always added, so the result is never empty; a Star with no rise gives
        // exactly two paragraphs.
        paragraphs.add(resources.getString(R.string.riset_detail_no_peak,
                AltitudeFormatter.formatAzimuth(riset.current.azimuth, compassDirections, resources),
                AltitudeFormatter.formatAltitude(riset.current.elevation, resources)));
        // Needs all three positions, so an object that has a peak but no rise drops this
        // paragraph.
        if (peak != null && rise != null && set != null) {
            paragraphs.add(resources.getString(R.string.riset_detail_has_peak,
                    AltitudeFormatter.formatAzimuth(rise.azimuth, compassDirections, resources),
                    AltitudeFormatter.formatAzimuth(peak.azimuth, compassDirections, resources),
                    AltitudeFormatter.formatAltitude(peak.elevation, resources),
                    AltitudeFormatter.formatAzimuth(set.azimuth, compassDirections, resources)));
        }
        // Paragraphs are separated by a blank line; the lines of the facts paragraph by single
        // newlines.
        return String.join("\n\n", paragraphs);
    }
}
