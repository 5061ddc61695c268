/*
 * Compares the rise and set tables of RisetActivity and SolarSystemRisetActivity with values
 * computed directly by AstroJNI for the same place and time. open adds a favourite to the
 * application's FavoriteModelManager, selects it and builds RisetActivity, returning the
 * NavigationFragment in its main container. await polls the fragment's isLoaded flag while idling
 * the main looper, since the calculation runs off the main thread. row binds one result into a
 * freshly created ViewHolder so its displayed text can be read without layout. assertNear allows a
 * one-minute difference because the test's Date is taken at a slightly different moment from the
 * fragment's.
 */
package cc.valnerio.astroweather.Riset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.App;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Riset.model.MessierObject;
import cc.valnerio.astroweather.Riset.model.Star;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.SunMoon.Model.StarRiset;
import cc.valnerio.astroweather.Utils.AstroJNI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApplicationComponentImpl;
import unnamed.DateFormatter;
import unnamed.FavoriteModelManager;
import unnamed.RisetRow;
import unnamed.StarRisetItem;

/**
 * RisetActivity for a favourite place: the solar system, then the stars and deep-sky objects,
 * against AstroJNI.
 */
@RunWith(RobolectricTestRunner.class)
public class RisetActivityTest {
    /** The tables computed for a favourite at lon/lat, as the forecast tab's button opens them. */
    private static NavigationFragment open(double lon, double lat, double alt) {
        // The test relies on this being the same manager instance that RisetActivity reads when it
        // is built below.
        FavoriteModelManager favorites = (FavoriteModelManager) ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication())
                .generatedComponent()).favoriteModelManagerProvider.get();
        favorites.favorites.add(new FavoriteModel("Site", lon, lat, alt, false, "site"));
        // Selects the place just added, which sits at the last index.
        favorites.select(favorites.favorites.size() - 1);
        RisetActivity activity = Robolectric.buildActivity(RisetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (NavigationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Runs the main looper until the calculation on the IO threads has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls 25 ms apart, about ten seconds, before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop so a timeout fails the test instead of letting it go on
        // with partial results.
        assertTrue(done.getAsBoolean());
    }

    /** The bound row of results[index]: the coordinate row and the separators come before it. */
    private static RecyclerView.ViewHolder row(RisetFragment<?> fragment, int index) {
        RecyclerView list = fragment.risetListView;
        // For example, results[0] is at adapter position 3 and results[1] at 5: the leading rows
        // are skipped, and each result is followed by one separator.
        int position = 2 * index + 3;
        // Creating and binding the holder by hand gives the row's text even when the RecyclerView
        // has not laid that position out.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void assertNear(Date expected, Date actual) {
        // 60 000 ms tolerance: times may differ by up to a minute between the two computations.
        assertEquals(expected.getTime(), actual.getTime(), 60_000);
    }

    @Test
    public void theSunsAndMoonsRowsShowAstroJNIsTimes() throws Exception {
        double lon = 116.39, lat = 39.91, alt = 100.0;
        // Taken just before opening, so it is close to the moment the fragment computes with.
        Date date = new Date();
        NavigationFragment main = open(lon, lat, alt);
        SolarSystemRisetFragment fragment = (SolarSystemRisetFragment) main.getCurrentSubFragment();
        await(() -> fragment.isLoaded);

        List<AstroRiset> expected = AstroJNI.getAllRiset(lon, lat, alt, date);
        assertEquals(expected.size(), fragment.results.size());
        // Only the first two results are compared time by time; the label checks below confirm
        // they are the Sun and the Moon.
        for (int i = 0; i < 2; i++) {
            AstroRiset body = expected.get(i);
            RisetRow shown = (RisetRow) fragment.results.get(i);
            assertEquals(body.name, shown.riset.name);
            assertNear(body.rise.time, shown.getRiseDate());
            assertNear(body.set.time, shown.getSetDate());
            RecyclerView.ViewHolder holder = row(fragment, i);
            assertEquals(DateFormatter.formatTime(shown.getRiseDate()), text(holder, R.id.rise_text_view));
            assertEquals(DateFormatter.formatTime(shown.getSetDate()), text(holder, R.id.set_text_view));
        }
        assertEquals(R.string.riset_sun, (int) ((RisetRow) fragment.results.get(0)).getLabelRes());
        assertEquals(R.string.riset_moon, (int) ((RisetRow) fragment.results.get(1)).getLabelRes());
    }

    /** Pushes the stars and deep-sky objects, as the solar-system table's toolbar entry does. */
    private static StarRisetFragment openStars(NavigationFragment main) throws InterruptedException {
        SolarSystemRisetFragment solarSystem = (SolarSystemRisetFragment) main.getCurrentSubFragment();
        solarSystem.onSubTabSelected(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        StarRisetFragment stars = (StarRisetFragment) main.getCurrentSubFragment();
        await(() -> stars.isLoaded);
        return stars;
    }

    @Test
    public void aStarThatNeverSetsShowsAsSuch() throws Exception {
        // At 69.65° north Polaris (declination 89.26°) circles the pole.
        StarRisetFragment stars = openStars(open(18.96, 69.65, 0.0));

        int index = -1;
        for (int i = 0; i < stars.results.size(); i++) {
            // Compared by identity with the catalogue's Polaris instance, so the results must hold
            // that very object; index stays -1 when it is absent, which the next assertion
            // rejects.
            if (((StarRisetItem) stars.results.get(i)).object == Star.Companion.getPolaris()) index = i;
        }
        assertTrue(index >= 0);
        StarRisetItem polaris = (StarRisetItem) stars.results.get(index);
        // A star that never sets has neither a rise nor a set, so both dates are null and the row
        // shows the never-sets text with a not-available time.
        assertNull(polaris.getRiseDate());
        assertNull(polaris.getSetDate());
        RecyclerView.ViewHolder holder = row(stars, index);
        assertEquals(stars.getString(R.string.riset_never_sets), text(holder, R.id.riset_description_view));
        assertEquals(stars.getString(R.string.astro_not_available), text(holder, R.id.rise_text_view));
        assertEquals("Polaris", text(holder, R.id.riset_name_text_view));
    }

    @Test
    public void deepSkyObjectsListTheMessierCatalogueWithTheirRiseAndSet() throws Exception {
        double lon = -17.89, lat = 28.76, alt = 2396.0;
        StarRisetFragment stars = openStars(open(lon, lat, alt));
        // Stars and the galactic centre off, objects below the horizon on.
        for (int filter : new int[]{101, 103, 104}) {
            // Each filter change starts a reload, so the loop waits for isLoaded after every
            // change before making the next.
            stars.onSubTabSelected(100, filter);
            await(() -> stars.isLoaded);
        }
        Date date = new Date();

        List<Object> shown = new ArrayList<>();
        for (Object item : stars.results) shown.add(((StarRisetItem) item).object);
        // The count and the set comparison together show the list is exactly the Messier
        // catalogue, with nothing missing, foreign or repeated.
        assertEquals(110, shown.size());
        assertEquals(new HashSet<>(MessierObject.Companion.getObjects()), new HashSet<>(shown));

        for (MessierObject object : new MessierObject[]{MessierObject.Companion.getM31(), MessierObject.Companion.getM42()}) {
            int index = shown.indexOf(object);
            StarRisetItem item = (StarRisetItem) stars.results.get(index);
            StarRiset expected = AstroJNI.getStarRiset(object.getRa(), object.getDec(), 0.0, 0.0, lon, lat, alt, date);
            // At this latitude both objects are expected to rise; a null here fails before
            // assertNear would.
            assertNotNull(expected.rise);
            assertNear(expected.rise.time, item.getRiseDate());
            assertNear(expected.set.time, item.getSetDate());
            RecyclerView.ViewHolder holder = row(stars, index);
            assertEquals(object.getName(), text(holder, R.id.riset_name_text_view));
            assertEquals(DateFormatter.formatTime(item.getRiseDate()), text(holder, R.id.rise_text_view));
        }
    }

    @Test
    public void solarSystemRisetActivityStartedByItsIntentListsTheDevicesPlace() throws Exception {
        double lon = 2.3522, lat = 48.8566;
        // The permission and a simulated GPS fix let the activity obtain the device's place. The
        // fix sets no altitude, so the expected values below use 0.0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLongitude(lon);
        paris.setLatitude(lat);
        paris.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(paris);

        ActivityController<SolarSystemRisetActivity> controller = Robolectric.buildActivity(SolarSystemRisetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SolarSystemRisetActivity.class)).setup();
        SolarSystemRisetActivity activity = controller.get();
        // The table is looked up by the tag "1", under which the activity adds it.
        SolarSystemRisetFragment fragment = (SolarSystemRisetFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        await(() -> fragment.isLoaded);

        RisetRow sun = (RisetRow) fragment.results.get(0);
        assertNear(AstroJNI.getAllRiset(lon, lat, 0.0, new Date()).get(0).rise.time, sun.getRiseDate());
        assertEquals(DateFormatter.formatTime(sun.getRiseDate()), text(row(fragment, 0), R.id.rise_text_view));

        // Recreated from its saved state, as after a rotation, it holds only the restored table.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof SolarSystemRisetFragment).count());
    }
}
