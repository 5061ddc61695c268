package cc.valnerio.astroweather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import stubs.api.ForecastServer;
import unnamed.ApplicationComponentImpl;
import unnamed.ContextModule;
import unnamed.FavoriteModelManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ForecastServer api;

    @Before
    public void start() throws Exception {
        api = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", api.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("astroweather.apiBaseUrl");
        api.stop();
    }

    @Test
    public void aFavouriteTappedInTheDrawerIsSelectedAndStaysSoAfterARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoriteModelManager favorites = main.getFavoriteModelManager();
        favorites.favorites.add(new FavoriteModel("Mauna Kea", -155.47, 19.82, 4205.0, false, "mk"));
        favorites.favorites.add(new FavoriteModel("La Palma", -17.89, 28.76, 2396.0, false, "lp"));
        favorites.save(main, main.getSettingsManager());

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.left_drawer);
        // The drawer lists the current location first, then the saved places.
        List<String> titles = new ArrayList<>();
        View laPalma = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
                if (title.getText().toString().equals("La Palma")) {
                    laPalma = list.getChildAt(i);
                }
            }
        }
        assertEquals(Arrays.asList(main.getString(R.string.current_location), "Mauna Kea", "La Palma"), titles);
        laPalma.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, favorites.currentIndex);
        // A new process reads the favourites and the selection back from storage.
        FavoriteModelManager restarted = (FavoriteModelManager) new ApplicationComponentImpl(
                new ContextModule(RuntimeEnvironment.getApplication())).favoriteModelManagerProvider.get();
        assertEquals(2, restarted.currentIndex);
        assertEquals("La Palma", restarted.getActiveModel().name);
    }
}
