/*
 * Turns a picked list index into a launch of SatellitePassesActivity: it puts the stored
 * coordinates and the chosen TLE into the intent as "lon", "lat", "alt" and "tle" and starts it
 * from the fragment.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Satellite.SatellitePassesActivity;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The forecast tab's satellite choice: opens the passes of the picked satellite (the index into
 * tles) over the place.
 */
public final class SatelliteSelectionCallback implements Function1<Integer, Unit> {
    public final AstroweatherFragment fragment;
    /**
     * Captured at construction, so the passes are for the place as it was when the choice was
     * offered.
     */
    public final double lon, lat, alt;
    public final List<SatelliteTLE> tles;

    public SatelliteSelectionCallback(AstroweatherFragment fragment, double lon, double lat, double alt, List<SatelliteTLE> tles) {
        this.fragment = fragment;
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
        this.tles = tles;
    }

    @Override
    public Unit invoke(Integer which) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment no longer attached has no activity; the pick is then dropped.
        if (activity != null) {
            Intent intent = new Intent(activity, SatellitePassesActivity.class);
            intent.putExtra("lon", lon);
            intent.putExtra("lat", lat);
            intent.putExtra("alt", alt);
            // which must be a valid index into tles, or get throws.
            intent.putExtra("tle", tles.get(which));
            fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
