/*
 * Drives MainActivity's navigation drawer under Robolectric, with a local ForecastServer whose
 * base URL is handed over through a system property. Each test builds the activity and adds
 * FavoriteModel entries straight into the FavoriteModelManager's favorites list. It then opens the
 * drawer and idles the main looper so the RecyclerView has rows to read. The helpers row,
 * longPress and rename act on rows found by their visible title. The tests check both the drawer's
 * titles and the manager's state afterwards.
 */
package cc.valnerio.astroweather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Location.FavoriteModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
public class MainActivityTest {
    private ForecastServer api;

    @Before
    public void start() throws Exception {
        // The server starts before any activity is built, so the property set next holds a live
        // address by the time the activity needs it.
        api = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", api.baseUrl());
    }

    @After
    public void stop() {
        // Cleared in teardown so a later test in the same JVM cannot pick up the address of a
        // stopped server.
        System.clearProperty("astroweather.apiBaseUrl");
        api.stop();
    }

    @Test
    public void aFavouriteTappedInTheDrawerIsSelectedAndStaysSoAfterARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoriteModelManager favorites = main.getFavoriteModelManager();
        favorites.favorites.add(new FavoriteModel("Mauna Kea", -155.47, 19.82, 4205.0, false, "mk"));
        favorites.favorites.add(new FavoriteModel("La Palma", -17.89, 28.76, 2396.0, false, "lp"));
        // The list is stored before the click, so the separately built manager below can read the
        // places back; the test expects the selection made by the click to be read back as well.
        favorites.save(main, main.getSettingsManager());

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // Idling runs the posted drawer and layout work; without it the RecyclerView may have no
        // child views yet, and row would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.left_drawer);
        // The drawer lists the current location first, then the saved places.
        List<String> titles = new ArrayList<>();
        View laPalma = row(list, "La Palma", titles);
        assertEquals(Arrays.asList(main.getString(R.string.current_location), "Mauna Kea", "La Palma"), titles);
        laPalma.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 2 matches La Palma's third position in the drawer, after the current location and Mauna
        // Kea.
        assertEquals(2, favorites.currentIndex);
        // A new process reads the favourites and the selection back from storage.
        FavoriteModelManager restarted = (FavoriteModelManager) new ApplicationComponentImpl(
                new ContextModule(RuntimeEnvironment.getApplication())).favoriteModelManagerProvider.get();
        assertEquals(2, restarted.currentIndex);
        assertEquals("La Palma", restarted.getActiveModel().name);
    }

    /** Adds the drawer's titles to titles, in order; returns the row showing title (null when none does). */
    private static View row(RecyclerView list, String title, List<String> titles) {
        // Every child with a title view is recorded, even after a match, so one pass both collects
        // the ordered titles and finds the row; if two rows share the title, the later one is
        // returned. Only attached children are visited, so rows not laid out are neither listed
        // nor found.
        View found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null) {
                titles.add(text.getText().toString());
                if (text.getText().toString().equals(title)) {
                    found = list.getChildAt(i);
                }
            }
        }
        return found;
    }

    /** Long-presses the row showing title and picks the menu's item (0 delete, 1 rename). */
    private static void longPress(RecyclerView list, String title, int item) {
        // row returns null when no row shows the title, so performLongClick then throws
        // NullPointerException.
        row(list, title, new ArrayList<>()).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item looked up by id, so item must be a menu
        // item id, not a position.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rename(RecyclerView list, String title, String name) {
        longPress(list, title, 1);
        // The rename action is expected to show an AlertDialog with an R.id.input field;
        // getLatestDialog returns whichever dialog opened last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRenamedFavouriteShowsItsNewNameAndEachRowActsOnItsOwnPlaceAfterADelete() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoriteModelManager favorites = main.getFavoriteModelManager();
        // These places are not saved, so this test works only on the in-memory list and the drawer
        // built from it.
        favorites.favorites.add(new FavoriteModel("Cape Point", 18.474, -34.3568, 0.0, false, "cp"));
        favorites.favorites.add(new FavoriteModel("Sutherland", 20.81, -32.38, 1798.0, false, "su"));
        favorites.favorites.add(new FavoriteModel("Tenerife", -16.51, 28.3, 2390.0, false, "te"));
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.left_drawer);

        rename(list, "Cape Point", "Cape of Good Hope");
        List<String> titles = new ArrayList<>();
        // An empty title matches no row; the call only collects the titles.
        row(list, "", titles);
        assertEquals(Arrays.asList(main.getString(R.string.current_location), "Cape of Good Hope", "Sutherland", "Tenerife"), titles);

        // Tenerife moves from index 3 to 2: its row's menu renames it, not a place beyond the list.
        longPress(list, "Sutherland", 0);
        rename(list, "Tenerife", "Teide");
        titles.clear();
        row(list, "", titles);
        assertEquals(Arrays.asList(main.getString(R.string.current_location), "Cape of Good Hope", "Teide"), titles);
        // Index 2 in the manager's list matches Teide's third position in the drawer.
        assertEquals("Teide", favorites.favorites.get(2).name);
    }
}
