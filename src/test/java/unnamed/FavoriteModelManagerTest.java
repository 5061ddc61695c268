/*
 * Checks that FavoriteModelManager's favourites and selected index survive when a second
 * ApplicationComponentImpl is built on the same application context, as at an app restart. The
 * manager's list starts with one entry marked isCurrent, so favourites added by a test sit at
 * index 1 and up. Each test saves through the SettingsBundle taken from the same component as the
 * manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cc.valnerio.astroweather.Location.FavoriteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteModelManagerTest {
    /**
     * Each call builds a new component, so its provider yields a manager that must load its state
     * from storage rather than share the earlier object.
     */
    private static ApplicationComponentImpl component(Context context) {
        return new ApplicationComponentImpl(new ContextModule(context));
    }

    @Test
    public void aSelectedFavouriteSurvivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationComponentImpl first = component(context);
        FavoriteModelManager manager = (FavoriteModelManager) first.favoriteModelManagerProvider.get();
        manager.favorites.add(new FavoriteModel("Lijiang", 100.23, 26.87, 2400.0, false, "a"));
        manager.favorites.add(new FavoriteModel("Xinglong", 117.58, 40.39, 900.0, false, "b"));
        // Index 2 is Xinglong: 0 is the current-location entry, 1 Lijiang, 2 Xinglong.
        manager.select(2);
        manager.save(context, (SettingsBundle) first.settingsManagerProvider.get());

        FavoriteModelManager reloaded = (FavoriteModelManager) component(context).favoriteModelManagerProvider.get();
        // Two favourites plus the current-location entry give 3.
        assertEquals(3, reloaded.favorites.size());
        assertTrue(reloaded.favorites.get(0).isCurrent);
        assertEquals("Lijiang", reloaded.favorites.get(1).name);
        assertEquals(2, reloaded.currentIndex);
        assertEquals("Xinglong", reloaded.getActiveModel().name);
        // A delta of 0.0 requires the longitude to come back exactly.
        assertEquals(117.58, reloaded.getActiveModel().lon, 0.0);
    }

    @Test
    public void aSelectionPastTheEndFallsBackToTheCurrentLocation() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationComponentImpl first = component(context);
        FavoriteModelManager manager = (FavoriteModelManager) first.favoriteModelManagerProvider.get();
        manager.favorites.add(new FavoriteModel("Lijiang", 100.23, 26.87, 2400.0, false, "a"));
        // Index 1 is Lijiang, the only added favourite.
        manager.select(1);
        manager.save(context, (SettingsBundle) first.settingsManagerProvider.get());
        // Deleting the selected favourite elsewhere leaves the stored index behind.
        manager.favorites.remove(1);
        manager.save(context, (SettingsBundle) first.settingsManagerProvider.get());

        FavoriteModelManager reloaded = (FavoriteModelManager) component(context).favoriteModelManagerProvider.get();
        // The stored index 1 now points past the single remaining entry, so the reload falls back
        // to 0, the current-location entry.
        assertEquals(0, reloaded.currentIndex);
        assertTrue(reloaded.getActiveModel().isCurrent);
    }
}
