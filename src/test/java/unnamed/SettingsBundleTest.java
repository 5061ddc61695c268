/*
 * Checks that SettingsBundle writes its PreferenceData on save and that a new component built on
 * the same context reads the values back. The test starts by asserting two defaults of a fresh
 * store, then changes six fields of different types and compares each after reloading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsBundleTest {
    /**
     * Each call builds a new component, so the second call must read what the first one saved.
     */
    private static SettingsBundle load(Context context) {
        return (SettingsBundle) new ApplicationComponentImpl(new ContextModule(context)).settingsManagerProvider.get();
    }

    @Test
    public void savedSettingsAreReadBackAtTheNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsBundle settingsManager = load(context);
        assertFalse(settingsManager.settings.privacyPermission);
        // A delta of 0 requires the default latitude to be exactly -1000.
        assertEquals(-1000F, settingsManager.settings.currentLocationCoordinateLatitude, 0F);
        settingsManager.settings.privacyPermission = true;
        settingsManager.settings.themeIndex = 2;
        settingsManager.settings.useFahrenheit = true;
        // A fixed instant in epoch milliseconds lets the reload be compared to the millisecond.
        settingsManager.settings.hideADExpirationDate = new Date(1700000000000L);
        settingsManager.settings.currentLocationCoordinateLatitude = 26.87F;
        settingsManager.settings.maximumFrameCount = 30;
        settingsManager.save(context);

        PreferenceData reloaded = load(context).settings;
        assertTrue(reloaded.privacyPermission);
        assertEquals(2, reloaded.themeIndex);
        assertTrue(reloaded.useFahrenheit);
        assertEquals(1700000000000L, reloaded.hideADExpirationDate.getTime());
        // A delta of 0 requires the float to come back bit-exact.
        assertEquals(26.87F, reloaded.currentLocationCoordinateLatitude, 0F);
        assertEquals(30, reloaded.maximumFrameCount);
        // Untouched values keep their defaults.
        assertTrue(reloaded.enableCustomizedAds);
    }
}
