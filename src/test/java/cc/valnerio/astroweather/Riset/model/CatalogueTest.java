/*
 * Checks the sky catalogue model from Java through its Kotlin file-level functions and companion
 * objects. The checks cover sexagesimal-to-decimal-degree conversion, how an entry carries its
 * name (as a string resource or as plain text, never both in these cases), and sample coordinates
 * and magnitudes. The Robolectric application context resolves the name resource IDs.
 */
package cc.valnerio.astroweather.Riset.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void sexagesimalCoordinatesTakeTheSignFromTheDegrees() {
        // Hours to degrees: 17 + 45/60 + 40.04/3600 = 17.761122 h, and × 15 gives 266.4168°.
        assertEquals(266.4168, StarKt.CreateDoubleHMS(17, 45, 40.04), 1e-4);
        // The degrees carry the sign for the whole value: -(29 + 0 + 28.1/3600) = -29.0078.
        assertEquals(-29.0078, StarKt.CreateDoubleDMS(-29, 0, 28.1), 1e-4);
        // 89 + 15/60 + 50.8/3600 = 89 + 0.25 + 0.014111 = 89.2641.
        assertEquals(89.2641, StarKt.CreateDoubleDMS(89, 15, 50.8), 1e-4);
    }

    @Test
    public void starsCarryDegreesAndResolveTheirNamesThroughResources() {
        Context context = RuntimeEnvironment.getApplication();
        Star polaris = Star.Companion.getPolaris();
        // Right ascension is held in degrees here, not in hours.
        assertEquals(37.9545, polaris.getRa(), 1e-4);
        assertEquals("Polaris", context.getString(polaris.getNameID()));
        // A star named through a resource has no text name.
        assertNull(polaris.getNameText());
        assertTrue(Star.Companion.getStars().contains(polaris));
        assertEquals("Galactic Center", context.getString(GalacticCenter.INSTANCE.getNameID()));
    }

    @Test
    public void messierObjectsAreNamedByDesignation() {
        MessierObject m31 = MessierObject.Companion.getM31();
        assertEquals("M31", m31.getNameText());
        // For Messier objects it is the other way round: the designation is text and there is no
        // name resource.
        assertNull(m31.getNameID());
        // The whole Messier list, M1 to M110, has 110 entries.
        assertEquals(110, MessierObject.Companion.getObjects().size());
        Context context = RuntimeEnvironment.getApplication();
        // The common name is a separate resource from the designation.
        assertEquals("Andromeda Galaxy", context.getString(m31.getProperName()));
    }

    @Test
    public void catalogueEntriesStandWhereTheSkyHasThem() {
        assertEquals(116.3290, Star.Companion.getPollux().getRa(), 1e-3);
        assertEquals(138.2999, Star.Companion.getBetaCarinae().getRa(), 1e-3);
        MessierObject orion = MessierObject.Companion.getM42();
        // The magnitude is only checked to within half a magnitude.
        assertEquals(4.0, orion.getMagnitude(), 0.5);
        assertEquals(83.822, orion.getRa(), 1e-3);
        // Just south of the equator: -00°49'23.7" and -00°00'48".
        assertEquals(-0.8233, MessierObject.Companion.getM2().getDec(), 1e-4);
        // 48/3600 = 0.0133, negated.
        assertEquals(-0.0133, MessierObject.Companion.getM77().getDec(), 1e-4);
    }
}
