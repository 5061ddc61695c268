/*
 * Tests the location picker and favourites against a local ForecastServer: a keyword search,
 * saving a named place to favorite.json, reading it back through a newly built component, listing
 * it in MainActivity's drawer and deleting it from there. openPicker sets up the activity, idles
 * the main looper so its map is ready, and moves the camera to the given point at zoom 10, which
 * is the position the picker's search and save then work from. drawerRows maps each drawer row's
 * title to its view in on-screen order, which is what the drawer assertions compare.
 */
package cc.valnerio.astroweather.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.api.ForecastServer;
import unnamed.ApplicationComponentImpl;
import unnamed.ContextModule;
import unnamed.FavoriteModelManager;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerActivityTest {
    private ForecastServer api;

    @Before
    public void start() throws Exception {
        // A fresh server per test, with its base URL in the astroweather.apiBaseUrl property until
        // stop clears it.
        api = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", api.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("astroweather.apiBaseUrl");
        api.stop();
    }

    /** The drawer's place rows by title, in order (the adapter also holds separator rows). */
    private static Map<String, View> drawerRows(RecyclerView drawer) {
        // A LinkedHashMap keeps insertion order, so keySet follows the drawer's order; a repeated
        // title would replace the earlier view but keep the earlier position.
        Map<String, View> rows = new LinkedHashMap<>();
        // Only laid-out children are walked, so rows outside the drawer's visible area would not
        // appear in the map.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView title = drawer.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                rows.put(title.getText().toString(), drawer.getChildAt(i));
            }
        }
        return rows;
    }

    private static LocationPickerActivity openPicker(double latitude, double longitude) {
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class).setup().get();
        // The map loads on the main looper, then the picker sets up its map and centre marker.
        shadowOf(Looper.getMainLooper()).idle();
        // LatLng takes latitude first, matching openPicker's parameter order; zoom is fixed at 10.
        picker.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10f));
        return picker;
    }

    @Test
    public void aKeywordSearchListsThePlacesInViewAndChoosingOneMovesTheCameraThere() throws Exception {
        LocationPickerActivity picker = openPicker(40.0, 116.5);
        AutoCompleteTextView search = picker.findViewById(R.id.search_edit_text);
        search.setText("bei");
        ListAdapter suggestions = search.getAdapter();
        // The search runs on the filter's own thread and answers on the main looper.
        for (int i = 0; i < 100 && suggestions.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one suggestion is expected for "bei" with the camera near this point.
        assertEquals(1, suggestions.getCount());
        assertEquals("Beijing", suggestions.getItem(0));

        // Called with null parent and view, so the listener may only rely on the position, 0.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        LatLng target = picker.map.getCameraPosition().target;
        // The 1e-9 tolerance means the camera must sit on the place's exact coordinates, with no
        // rounding.
        assertEquals(39.9042, target.latitude, 1e-9);
        assertEquals(116.4074, target.longitude, 1e-9);
        // The naming dialog opens with the place's name.
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        assertEquals("Beijing", name.getText().toString());
    }

    @Test
    public void aNamedFavouriteIsSavedListedInTheDrawerAfterARestartAndDeletedFromIt() throws Exception {
        // Latitude 28.76, longitude -17.89, in openPicker's order.
        LocationPickerActivity picker = openPicker(28.76, -17.89);
        // The confirm action opens the naming dialog that is read back next.
        shadowOf(picker).clickMenuItem(R.id.action_bar_confirm);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("La Palma");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button before checking that the picker is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());

        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "favorite.json");
        // The file must contain the name as a quoted JSON string.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("\"La Palma\""));
        // A new process reads it back; the place is the map's centre, where the marker stood.
        FavoriteModelManager restarted = (FavoriteModelManager) new ApplicationComponentImpl(
                new ContextModule(RuntimeEnvironment.getApplication())).favoriteModelManagerProvider.get();
        // Index 1, because the current-location entry comes first, as the drawer assertion below
        // also shows.
        FavoriteModel place = restarted.favorites.get(1);
        assertEquals("La Palma", place.name);
        // A tolerance of 0.01 degrees, much looser than the search test's 1e-9.
        assertEquals(28.76, place.lat, 0.01);
        assertEquals(-17.89, place.lon, 0.01);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening without animation, then idling, lets the drawer's rows be laid out before they
        // are read.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        Map<String, View> rows = drawerRows(drawer);
        // Exactly the two titles, in this order, with separators left out.
        assertEquals(Arrays.asList(main.getString(R.string.current_location), "La Palma"), new ArrayList<>(rows.keySet()));
        rows.get("La Palma").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // findItem(0) looks the item up by its id, not its position, and the listener is invoked
        // directly rather than through a click on the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The row must leave the drawer and the name must leave the saved file, so the delete
        // reaches both the list on screen and the disk.
        assertEquals(Arrays.asList(main.getString(R.string.current_location)), new ArrayList<>(drawerRows(drawer).keySet()));
        assertFalse(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("La Palma"));
    }
}
