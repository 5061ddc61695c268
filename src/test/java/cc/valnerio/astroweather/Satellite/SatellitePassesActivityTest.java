/*
 * Checks that SatellitePassesActivity lists passes for a fixed place (LON, LAT, ALT) that agree
 * with AstroJNI.getSatelliteNextRiset called pass after pass. The test fetches the TLE set from
 * the local server through ForecastApi. It hands the first element and the coordinates to the
 * activity as intent extras, then polls the list until it is filled. passes binds each adapter
 * position into a new ViewHolder and keeps only rows whose item view carries a
 * SatellitePassRecyclerItem tag.
 */
package cc.valnerio.astroweather.Satellite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatellitePassAdapter;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;
import cc.valnerio.astroweather.Utils.AstroJNI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ForecastServer;
import unnamed.ApplicationComponentImpl;
import unnamed.ContextModule;
import unnamed.ForecastApi;

/**
 * SatellitePassesActivity for the space station's set from the API stand-in, seen from Beijing.
 */
@RunWith(RobolectricTestRunner.class)
public class SatellitePassesActivityTest {
    private static final double LON = 116.39;
    private static final double LAT = 39.91;
    private static final double ALT = 50;

    private ForecastServer server;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("astroweather.apiBaseUrl");
    }

    @Test
    public void thePassesAreAstroJNIsNextPassesOneAfterTheOther() throws Exception {
        // The API comes from a component built on the application context; the test relies on it
        // reaching the local server whose address setUp placed in the property.
        ForecastApi api = (ForecastApi) new ApplicationComponentImpl(new ContextModule(RuntimeEnvironment.getApplication())).forecastApiProvider.get();
        // runBlocking runs the suspend call to completion on the test thread and returns its
        // result.
        List<SatelliteTLE> tles = (List<SatelliteTLE>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getSatelliteTles("en", false, continuation));
        SatelliteTLE tle = tles.get(0);
        assertEquals("ISS (ZARYA)", tle.line0);

        // Taken before the activity starts, so the first expected pass matches the one the
        // activity computes a moment later.
        Date now = new Date();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SatellitePassesActivity.class)
                .putExtra("lon", LON).putExtra("lat", LAT).putExtra("alt", ALT).putExtra("tle", tle);
        SatellitePassesActivity activity = Robolectric.buildActivity(SatellitePassesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.satellite_pass_list);
        List<SatellitePass> shown = new ArrayList<>();
        // Polls up to 400 times, 25 ms apart, and stops as soon as any pass is shown.
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = passes(list);
        }

        assertFalse(shown.isEmpty());
        SatellitePass expected = AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, now, LON, LAT, ALT);
        for (SatellitePass pass : shown) {
            // Tolerances of 1000 ms on times and 1e-3 on peak elevation allow for the slightly
            // different start times.
            assertEquals(expected.rise.time.getTime(), pass.rise.time.getTime(), 1000);
            assertEquals(expected.set.time.getTime(), pass.set.time.getTime(), 1000);
            assertEquals(expected.peak.elevation, pass.peak.elevation, 1e-3);
            // Each next expectation starts one minute (60 000 ms) after the shown pass sets. The
            // chain therefore walks the passes in the order the list should hold them, and a
            // skipped or repeated pass fails the next comparison.
            expected = AstroJNI.getSatelliteNextRiset(tle.line0, tle.line1, tle.line2, new Date(pass.set.time.getTime() + 60000), LON, LAT, ALT);
        }
        // A week of passes: the next one rises after it.
        assertTrue(expected.rise.time.getTime() >= now.getTime() + 7 * 86400000L);
    }

    /** The passes the list shows, in its order. */
    private static List<SatellitePass> passes(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<SatellitePass> passes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Rows tagged with anything else are skipped, so the result holds only passes, in
            // adapter order.
            if (holder.itemView.getTag() instanceof SatellitePassAdapter.SatellitePassRecyclerItem) {
                passes.add(((SatellitePassAdapter.SatellitePassRecyclerItem) holder.itemView.getTag()).getPass());
            }
        }
        return passes;
    }
}
