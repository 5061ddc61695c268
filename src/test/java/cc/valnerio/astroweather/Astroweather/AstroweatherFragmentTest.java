/*
 * Exercises the forecast tab, an AstroweatherFragment inside a real MainActivity, against a local
 * ForecastServer whose base URL is passed in through the astroweather.apiBaseUrl property. openTab
 * adds a favourite, selects it, switches to the tab and calls prepare(); await then pumps the main
 * looper until the replies from OkHttp's threads have been applied. The tests compare what the
 * views show with the server's own answer fetched directly, with the dialog shown for an error
 * body, and with sun times that AstroJNI.getRiset computes for the same place. Each test builds
 * its own MainActivity, while the server and the property are set up and torn down around every
 * test.
 */
package cc.valnerio.astroweather.Astroweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.SunMoon.Model.SunMoonRiset;
import cc.valnerio.astroweather.Utils.AstroJNI;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ForecastServer;
import unnamed.DateFormatter;

/**
 * The forecast tab of MainActivity for a favourite, against the API stand-in and AstroJNI.
 */
@RunWith(RobolectricTestRunner.class)
public class AstroweatherFragmentTest {
    private ForecastServer server;

    @Before
    public void setUp() throws Exception {
        server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("astroweather.apiBaseUrl");
        server.stop();
    }

    /** Shows the tab for a favourite at lon/lat, as selecting it in the drawer does. */
    private AstroweatherFragment openTab(double lon, double lat, double alt) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The favourite is appended behind the entry already at index 0, which is why select(1)
        // picks it; its longitude, latitude and altitude come straight from the caller.
        main.getFavoriteModelManager().favorites.add(new FavoriteModel("Site", lon, lat, alt, false, "site"));
        main.getFavoriteModelManager().select(1);
        main.switchFragment(R.id.navigation_astroweather);
        // Idling lets the fragment switch commit, so currentFragment and its current sub fragment
        // exist before the casts below.
        shadowOf(Looper.getMainLooper()).idle();
        AstroweatherFragment fragment = (AstroweatherFragment) ((NavigationFragment) main.currentFragment).getCurrentSubFragment();
        // prepare() is called directly here, and the tests then wait for its results to reach the
        // views.
        fragment.prepare();
        return fragment;
    }

    /** Runs the main looper until the requests on OkHttp's threads have come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls of 25 ms, about 10 seconds, each followed by running what the network
        // threads posted to the main looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String latestMessage() {
        // Returns null while there is no dialog yet or it has no android.R.id.message view, so
        // await keeps polling instead of throwing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog != null ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : null;
    }

    /**
     * Creates a holder of the position's view type and binds it by hand, so any row can be read
     * without the RecyclerView laying it out or scrolling to it.
     */
    private static TextView cell(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void thePlacesForecastIsShownRowByRow() throws Exception {
        AstroweatherFragment fragment = openTab(-17.89, 28.76, 100.0);
        await(() -> !fragment.refreshControl.isRefreshing() && fragment.civilAdapter.getItemCount() > 0);

        // The same query is sent to the server directly, so the expected rows come from the
        // server's data and not from a copy kept in the test.
        JsonObject astro = JsonParser.parseReader(new InputStreamReader(
                new URL(server.baseUrl() + "astro?lon=-17.89&lat=28.76&alt=100.0&lang=en").openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        int rows = astro.getAsJsonArray("forecasts").size();
        assertEquals(rows, fragment.astroAdapter.getItemCount());
        // Only the first and the last row are bound and checked, covering both ends of the list.
        for (int i : new int[]{0, rows - 1}) {
            JsonObject row = astro.getAsJsonArray("forecasts").get(i).getAsJsonObject();
            // The cell may print negatives with the Unicode minus sign, which replace turns into
            // an ASCII hyphen, so a cell reading "−3" matches temp2m -3 printed as "-3".
            assertEquals(String.valueOf(row.get("temp2m").getAsInt()),
                    cell(fragment.astroRecyclerView, i, R.id.astro_item_temp).getText().toString().replace('−', '-'));
        }
        // The civil list only has to be longer than the astro list; no exact count is required.
        assertTrue(fragment.civilAdapter.getItemCount() > rows);
        // The report time must no longer hold the not-available text, which shows it was filled
        // from the reply.
        assertFalse(fragment.reportTimeTextView.getText().toString().contains(fragment.getString(R.string.astro_not_available)));
    }

    @Test
    public void anErrorBodysReasonIsShownAndTheSpinnerStops() throws Exception {
        // The stand-in refuses an altitude above 9 km with {"reason": ...}.
        AstroweatherFragment fragment = openTab(10.0, 45.0, 20000.0);
        // The wait is on the exact text, so the body's reason must reach the dialog unchanged,
        // with the altitude printed as Java prints the double 20000.0.
        await(() -> "alt out of range: 20000.0".equals(latestMessage()));

        // Besides showing the reason, the failed load must also stop the refresh spinner.
        assertFalse(fragment.refreshControl.isRefreshing());
    }

    @Test
    public void theSunAndMoonPanelShowsAstroJNIsTimes() throws Exception {
        AstroweatherFragment fragment = openTab(116.39, 39.91, 100.0);
        // The sunrise view holds the not-available text until the panel is filled, so waiting for
        // any other text waits for the panel.
        await(() -> !fragment.sunRiseTextView.getText().toString().equals(fragment.getString(R.string.astro_not_available)));

        // The expected times are computed with the same coordinates and the current date, then
        // formatted by the same formatRelativeDate as the assertions below.
        SunMoonRiset riset = AstroJNI.getRiset(116.39, 39.91, 100.0, new Date());
        // Asserting rise is non-null first makes a place without a sunrise fail here instead of at
        // the dereference that follows.
        assertNotNull(riset.sun.rise);
        assertEquals(DateFormatter.formatRelativeDate(riset.sun.rise.time), fragment.sunRiseTextView.getText().toString());
        assertEquals(DateFormatter.formatRelativeDate(riset.sun.set.time), fragment.sunSetTextView.getText().toString());
    }
}
