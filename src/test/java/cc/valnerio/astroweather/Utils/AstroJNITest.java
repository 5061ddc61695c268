/*
 * Checks AstroJNI's static astronomy calls against fixed reference values, mostly for Berlin, each
 * within a tolerance in seconds or degrees. Helpers turn ISO-8601 strings into Dates, compare
 * times within a tolerance, and compare altitude and azimuth after converting AstroPosition's
 * radians to degrees. Azimuth differences are wrapped so that readings either side of north count
 * as close. The tests cover rise, peak and set for the Sun, Moon, planets and stars; the Moon
 * phase; twilight crossings and the timeline of a day; and satellite positions, sub-points and
 * passes from element sets. They also check that malformed element sets give null and that calls
 * from parallel threads match a single-threaded run.
 */
package cc.valnerio.astroweather.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cc.valnerio.astroweather.SunMoon.Model.AstroPosition;
import cc.valnerio.astroweather.SunMoon.Model.AstroRiset;
import cc.valnerio.astroweather.SunMoon.Model.LunarPhase;
import cc.valnerio.astroweather.SunMoon.Model.SatellitePass;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteStatus;
import cc.valnerio.astroweather.SunMoon.Model.StarRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunMoonRiset;
import cc.valnerio.astroweather.SunMoon.Model.SunTime;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * AstroJNI against reference values computed once with Debian's python3-ephem 4.1.4
 * (pressure 0, so geometric altitudes; rise and set on the -0:34 horizon, Sun and Moon by
 * their upper limb) and python3-sgp4 2.15 (TEME positions, turned to WGS-84 look angles).
 * Observer arguments run longitude, latitude, elevation as in the app's callers.
 */
public class AstroJNITest {

    /* Berlin */
    private static final double LON = 13.405, LAT = 52.52, ELEV = 34;

    /**
     * Each element set is three strings: the name, then the two element lines, passed in that
     * order to the satellite calls.
     */
    private static final String[] ISS = {"ISS (ZARYA)",
        "1 25544U 98067A   24127.82853009  .00015698  00000+0  27310-3 0  9995",
        "2 25544  51.6393 160.4574 0003580 140.6673 205.7250 15.50957674452123"};
    /* 12 h Molniya orbit, e = 0.69: the deep-space model with resonance terms */
    private static final String[] MOLNIYA = {"MOLNIYA 2-14",
        "1 08195U 75081A   06176.33215444  .00000099  00000-0  11873-3 0   813",
        "2 08195  64.1586 279.0717 6877146 264.7651  20.2257  2.00491383225656"};

    private static Date utc(String iso) {
        // Instant.parse needs the trailing Z, as in 2024-03-15T20:00:00Z.
        return Date.from(Instant.parse(iso));
    }

    private static void assertTime(String expected, Date actual, long toleranceSeconds) {
        // A null time fails here with the expected time in the message, not with a
        // NullPointerException further down.
        assertNotNull("no time where " + expected + " was expected", actual);
        // The difference is in milliseconds, so a tolerance of 30 allows 30000 ms either way.
        long diff = Math.abs(actual.getTime() - utc(expected).getTime());
        assertTrue("expected " + expected + " but was " + actual.toInstant() + " (" + diff + " ms)",
            diff <= toleranceSeconds * 1000);
    }

    /** Altitude and azimuth in degrees against a position in radians. */
    private static void assertPosition(double alt, double az, AstroPosition p, double tolerance) {
        assertNotNull(p);
        assertEquals("altitude", alt, Math.toDegrees(p.elevation), tolerance);
        // Wraps the azimuth difference into -180..180: with 0.01 expected and 359.99 measured,
        // (359.98 % 360 + 540) % 360 - 180 gives -0.02.
        double dAz = ((Math.toDegrees(p.azimuth) - az) % 360 + 540) % 360 - 180;
        assertEquals("azimuth " + Math.toDegrees(p.azimuth), 0, dAz, tolerance);
    }

    private static void assertEvent(String time, double alt, double az, AstroPosition p, long seconds) {
        assertNotNull(p);
        assertTime(time, p.time, seconds);
        // Event positions always use 0.05 degrees; only the time tolerance is chosen by the
        // caller.
        assertPosition(alt, az, p, 0.05);
    }

    // ---------------------------------------------------------------- Sun, Moon, planets

    @Test
    public void sunAndMoonRiseSetAndPeak() {
        SunMoonRiset r = AstroJNI.getRiset(LON, LAT, ELEV, utc("2024-03-15T20:00:00Z"));
        // the Sun is down: the next arc; the peak is the highest point, near the transit
        assertEquals("Sun", r.sun.name);
        // A rise or set altitude of -0.835 degrees puts the disc's centre below the -0:34 horizon
        // by the Sun's semidiameter, so that the upper limb touches it.
        assertEvent("2024-03-16T05:17:32Z", -0.835, 91.454, r.sun.rise, 30);
        assertEvent("2024-03-16T17:13:14Z", -0.835, 268.868, r.sun.set, 30);
        // A peak is a flat maximum, so its time is checked more loosely than rise and set, and the
        // Moon's even more loosely.
        assertTime("2024-03-16T11:14:52Z", r.sun.peak.time, 60);
        assertEquals(36.0306, Math.toDegrees(r.sun.peak.elevation), 0.02);
        assertPosition(-25.1183, 303.8874, r.sun.current, 0.02);
        // the Moon is up: the arc it is on, risen that morning
        assertEquals("Moon", r.moon.name);
        assertEvent("2024-03-15T07:06:34Z", -0.831, 47.602, r.moon.rise, 30);
        assertEvent("2024-03-16T00:51:53Z", -0.828, 317.133, r.moon.set, 30);
        assertTime("2024-03-15T15:49:35Z", r.moon.peak.time, 150);
        assertEquals(62.5941, Math.toDegrees(r.moon.peak.elevation), 0.02);
        assertPosition(37.5513, 263.6800, r.moon.current, 0.02);
    }

    @Test
    public void sunNeverSetsAt78NorthInJuneAndNeverRisesInDecember() {
        // At 78.22 N, 15.6 E on the June solstice the Sun stays up, so there is no rise or set but
        // there is still a peak.
        SunMoonRiset june = AstroJNI.getRiset(15.6, 78.22, 0, utc("2024-06-21T12:00:00Z"));
        assertNull(june.sun.rise);
        assertNull(june.sun.set);
        assertTrue(june.sun.current.elevation > 0);
        assertTime("2024-06-22T10:59:44Z", june.sun.peak.time, 60);
        assertEquals(35.2076, Math.toDegrees(june.sun.peak.elevation), 0.02);

        SunMoonRiset december = AstroJNI.getRiset(15.6, 78.22, 0, utc("2024-12-21T12:00:00Z"));
        assertNull(december.sun.rise);
        assertNull(december.sun.set);
        // With no arc above the horizon in December, the peak is null as well.
        assertNull(december.sun.peak);
        assertTrue(december.sun.current.elevation < 0);
    }

    @Test
    public void solarSystemObjectPositions() {
        // ids 0..7 Mercury..Pluto, 8 Sun, 9 Moon
        double[][] altAz = {{-12.6405, 295.4634}, {-41.8878, 318.9887}, {-48.8106, 330.1090},
            {14.7573, 275.8968}, {-37.1334, 312.5524}, {20.0787, 272.8260}, {-24.5541, 301.7869},
            {-60.0384, 5.1960}, {-25.1183, 303.8874}, {37.5513, 263.6800}};
        Date date = utc("2024-03-15T20:00:00Z");
        // Row id of altAz holds the expected altitude and azimuth for object id, and each position
        // must carry the requested time.
        for (int id = 0; id < altAz.length; id++) {
            AstroPosition p = AstroJNI.getSolarSystemObjectPosition(id, date, LON, LAT, ELEV);
            assertPosition(altAz[id][0], altAz[id][1], p, 0.02);
            assertEquals(date, p.time);
        }
    }

    @Test
    public void nextRisetFollowsTheRisingFlag() {
        Date date = utc("2024-03-15T20:00:00Z");
        // Id 2 is Mars in the 0..9 numbering; with rising true, the arc starts at the next rise.
        AstroRiset mars = AstroJNI.getSolarSystemNextRiset(2, date, LON, LAT, ELEV, true);
        assertEquals("Mars", mars.name);
        assertEvent("2024-03-16T04:32:57Z", -0.567, 113.271, mars.rise, 30);
        assertEvent("2024-03-16T14:05:07Z", -0.567, 246.905, mars.set, 30);
        assertTime("2024-03-16T09:18:45Z", mars.peak.time, 60);
        // the night window the chart uses: next sunset, then the sunrise after it
        AstroRiset night = AstroJNI.getSolarSystemNextRiset(8, date, LON, LAT, ELEV, false);
        assertTime("2024-03-16T17:13:14Z", night.set.time, 30);
        assertTime("2024-03-17T05:15:11Z", night.rise.time, 30);
    }

    @Test
    public void allRisetListsSunMoonThenPlanets() {
        List<AstroRiset> all = AstroJNI.getAllRiset(LON, LAT, ELEV, utc("2024-03-15T20:00:00Z"));
        String[] names = {"Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus",
            "Neptune", "Pluto"};
        assertEquals(names.length, all.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], all.get(i).name);
        }
        // Sun and Moon come first and then the planets in id order, so planet id n sits at index n
        // + 2, and Jupiter (id 3) at index 5.
        AstroRiset jupiter = all.get(5); // up at 20:00: the arc it is on
        assertTime("2024-03-15T06:52:45Z", jupiter.rise.time, 30);
        assertTime("2024-03-15T21:45:12Z", jupiter.set.time, 30);
        assertTime("2024-03-15T14:18:52Z", jupiter.peak.time, 60);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownObjectIdThrows() {
        // Ids run from 0 to 9, so 10 is the first unknown one.
        AstroJNI.getSolarSystemObjectPosition(10, new Date(), LON, LAT, ELEV);
    }

    @Test
    public void localApparentSiderealTimeInHours() {
        Date date = utc("2024-03-15T20:00:00Z");
        // At 120 W the value is 133.405 degrees (8.894 h) lower than at 13.405 E, so 8.488 - 8.894
        // = -0.406 h, which wraps to 23.594 h.
        assertEquals(8.487715, AstroJNI.getLST(LON, date), 1e-4);
        assertEquals(23.594048, AstroJNI.getLST(-120, date), 1e-4); // wrapped into 0..24
    }

    // ---------------------------------------------------------------- stars

    @Test
    public void starPositionWithProperMotion() {
        // J2000 degrees, mas/year; the star catalogue's Arcturus and Polaris
        Date date = utc("2024-03-15T20:00:00Z");
        // Arcturus, whose large proper motion is passed in, checked to 0.01 degrees.
        assertPosition(16.8796, 80.5078,
            AstroJNI.getStarPosition(213.91541666666666, 19.1825, -1093, -1998, date, LON, LAT, ELEV), 0.01);
        // Polaris lies near the pole, so its altitude stays close to the 52.52 degree latitude and
        // its azimuth close to north.
        assertPosition(52.6033, 358.9730,
            AstroJNI.getStarPosition(37.95291666666667, 89.26416666666667, 38, -15, date, LON, LAT, ELEV), 0.01);
    }

    @Test
    public void starRiseTransitSet() {
        StarRiset arcturus = AstroJNI.getStarRiset(213.91541666666666, 19.1825, -1093, -1998,
            LON, LAT, ELEV, utc("2024-03-15T12:00:00Z"));
        assertEvent("2024-03-15T17:56:20Z", -0.567, 56.673, arcturus.rise, 30);
        // The peak is the transit, due south at azimuth 180 from this northern latitude.
        assertEvent("2024-03-16T01:46:34Z", 56.5332, 180.0, arcturus.peak, 30);
        assertEvent("2024-03-16T09:36:48Z", -0.567, 303.327, arcturus.set, 30);
        assertTrue(arcturus.current.elevation < 0);
    }

    // ---------------------------------------------------------------- Moon phase

    @Test
    public void lunarPhaseFractionWaxingAndNextPhases() throws Exception {
        LunarPhase waxing = AstroJNI.getLunarPhase(utc("2024-03-15T20:00:00Z"));
        // phase is the lit fraction of the disc: about 0.36 here and close to 1 at full Moon.
        assertEquals(0.36246, waxing.phase, 0.005);
        assertTrue(waxing.isFirstHalf);
        assertEquals("Waxing Crescent", name(waxing));
        assertTime("2024-03-25T07:00:16Z", waxing.nextFull, 120);
        assertTime("2024-04-08T18:20:49Z", waxing.nextNew, 120);

        LunarPhase full = AstroJNI.getLunarPhase(utc("2024-03-25T07:00:00Z"));
        assertEquals(0.99993, full.phase, 0.005);
        assertEquals("Full Moon", name(full));
        // getNormalizdPhase places full Moon at 0.5, the middle of the cycle, unlike phase.
        assertEquals(0.5, full.getNormalizdPhase(), 0.01);
    }

    private static String name(LunarPhase phase) throws Exception {
        // Reads the declared field name by reflection, and setAccessible lets the read work
        // whatever the field's access.
        Field f = LunarPhase.class.getDeclaredField("name");
        f.setAccessible(true);
        return (String) f.get(phase);
    }

    // ---------------------------------------------------------------- twilight

    @Test
    public void sunAltitudeCrossings() {
        Date midnight = utc("2024-03-15T00:00:00Z");
        // Searches from the given time for the Sun crossing -6 degrees, rising when the flag is
        // true; these are the same dawn and dusk times that open spans 3 and 10 of the timeline
        // below.
        assertTime("2024-03-15T04:45:57Z", AstroJNI.getSunAlt(LON, LAT, ELEV, midnight, true, -6), 30);
        assertTime("2024-03-15T17:45:29Z", AstroJNI.getSunAlt(LON, LAT, ELEV, midnight, false, -6), 30);
        // At 78 N in June the Sun never sinks to 0 degrees, so there is no setting crossing and
        // null comes back.
        assertNull(AstroJNI.getSunAlt(15.6, 78.22, 0, utc("2024-06-21T00:00:00Z"), false, 0));
    }

    @Test
    public void sunTimesTimelineOfADay() {
        Date start = utc("2024-03-15T00:00:00Z");
        // Span times are seconds from start, and start and end bracket one UTC day.
        List<SunTime> spans = AstroJNI.getSunTimes(LON, LAT, ELEV, start, utc("2024-03-16T00:00:00Z"));
        // night, twilights climbing (2..6), day, dusks sinking (8..12), night
        int[] status = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1};
        // starts[i - 1] is the start of span i; the first span starts at 0 and has no entry.
        String[] starts = {"03:24:52", "04:06:05", "04:45:57", "04:59:06", "05:19:53", "06:05:04",
            "16:26:09", "17:11:26", "17:32:17", "17:45:29", "18:25:30", "19:06:56"};
        assertEquals(status.length, spans.size());
        for (int i = 0; i < status.length; i++) {
            assertEquals(status[i], spans.get(i).status);
            if (i > 0) {
                // Each span starts where the previous one ended, to within 1e-6 s.
                assertEquals(spans.get(i - 1).endTime, spans.get(i).startTime, 1e-6);
                assertTime("2024-03-15T" + starts[i - 1] + "Z",
                    new Date(start.getTime() + (long) (spans.get(i).startTime * 1000)), 30);
            }
        }
        assertEquals(0, spans.get(0).startTime, 1e-6);
        assertEquals(86400, spans.get(status.length - 1).endTime, 1e-6);
    }

    @Test
    public void sunTimesAtHighLatitudes() {
        // 60 N at midsummer: the Sun dips into the nautical band and turns there (16)
        List<SunTime> spans = AstroJNI.getSunTimes(25, 60, 0, utc("2024-06-21T00:00:00Z"),
            utc("2024-06-22T00:00:00Z"));
        // The day begins and ends in status 4, with no night span between.
        int[] status = {4, 5, 6, 7, 8, 9, 10, 16, 4};
        assertEquals(status.length, spans.size());
        for (int i = 0; i < status.length; i++) {
            assertEquals(status[i], spans.get(i).status);
        }
        // 77666 s after midnight is 21 × 3600 + 34 × 60 + 26, that is 21:34:26.
        assertEquals(77666, spans.get(7).startTime, 30); // 21:34:26 by ephem
        // 78 N: day all along
        spans = AstroJNI.getSunTimes(15.6, 78.22, 0, utc("2024-06-21T00:00:00Z"), utc("2024-06-22T00:00:00Z"));
        // A single span covers the whole day.
        assertEquals(1, spans.size());
        assertEquals(SunTime.STATUS_DAY, spans.get(0).status);
    }

    // ---------------------------------------------------------------- satellites

    @Test
    public void satellitePositionNearEarthAndDeepSpace() {
        Date date = utc("2024-05-08T00:12:00Z");
        AstroPosition iss = AstroJNI.getSatellitePosition(ISS[0], ISS[1], ISS[2], date, LON, LAT, ELEV);
        // The ISS is checked to 0.05 degrees, and the Molniya positions below to 0.01.
        assertPosition(16.5680, 93.0199, iss, 0.05);
        assertEquals(date, iss.time);
        assertPosition(-36.0563, 305.5121,
            AstroJNI.getSatellitePosition(ISS[0], ISS[1], ISS[2], utc("2024-05-07T12:00:00Z"), LON, LAT, ELEV), 0.05);
        // One Molniya position sits near the horizon and one high up, at a 2006 epoch.
        assertPosition(0.28021, 118.48687, AstroJNI.getSatellitePosition(MOLNIYA[0], MOLNIYA[1], MOLNIYA[2],
            utc("2006-06-25T20:00:00Z"), LON, LAT, ELEV), 0.01);
        assertPosition(54.43768, 48.16364, AstroJNI.getSatellitePosition(MOLNIYA[0], MOLNIYA[1], MOLNIYA[2],
            utc("2006-06-26T03:00:00Z"), LON, LAT, ELEV), 0.01);
    }

    @Test
    public void satelliteStatusSubPoint() {
        // geodetic latitude, longitude east, height above the WGS-84 ellipsoid in km
        SatelliteStatus iss = AstroJNI.getSatelliteStatus(ISS[0], ISS[1], ISS[2], utc("2024-05-07T12:00:00Z"));
        // subLongitude is negative west of Greenwich, and elevation is a height in km.
        assertEquals(31.74245, iss.subLatitude, 0.01);
        assertEquals(-97.83551, iss.subLongitude, 0.01);
        assertEquals(413.268, iss.elevation, 0.1);
        SatelliteStatus molniya = AstroJNI.getSatelliteStatus(MOLNIYA[0], MOLNIYA[1], MOLNIYA[2],
            utc("2006-06-26T03:00:00Z"));
        assertEquals(62.84467, molniya.subLatitude, 0.01);
        assertEquals(69.34025, molniya.subLongitude, 0.01);
        assertEquals(35719.78, molniya.elevation, 0.5);
    }

    @Test
    public void satelliteNextPassWithVisibleStretch() {
        SatellitePass pass = AstroJNI.getSatelliteNextRiset(ISS[0], ISS[1], ISS[2],
            utc("2024-05-07T22:00:00Z"), LON, LAT, ELEV);
        // Rise, set and peak are checked to 5 s.
        assertTime("2024-05-07T22:27:39Z", pass.rise.time, 5);
        assertTime("2024-05-07T22:38:18Z", pass.set.time, 5);
        assertTime("2024-05-07T22:32:58Z", pass.peak.time, 5);
        assertEquals(42.4888, Math.toDegrees(pass.peak.elevation), 0.05);
        assertEquals(237.057, Math.toDegrees(pass.rise.azimuth), 0.1);
        // leaves the Earth's shadow at 22:36:35 in a dark sky and stays lit until it sets
        assertTime("2024-05-07T22:36:35Z", pass.visibleRise.time, 10);
        assertTime("2024-05-07T22:38:18Z", pass.visibleSet.time, 5);
        // The visible stretch starts after the 22:32:58 peak, while the satellite is already
        // sinking, so its highest point is its start.
        assertEquals(pass.visibleRise, pass.visiblePeak);
    }

    @Test
    public void satellitePassInProgressAndPassInShadow() {
        // at 22:30 the pass is on: it is returned, with its rise in the past
        SatellitePass current = AstroJNI.getSatelliteNextRiset(ISS[0], ISS[1], ISS[2],
            utc("2024-05-07T22:30:00Z"), LON, LAT, ELEV);
        // A pass under way at the given time is returned instead of the next one: its 22:27:39
        // rise is before 22:30.
        assertTime("2024-05-07T22:27:39Z", current.rise.time, 5);
        // the 20:52 pass stays in the Earth's shadow
        SatellitePass dark = AstroJNI.getSatelliteNextRiset(ISS[0], ISS[1], ISS[2],
            utc("2024-05-07T20:40:00Z"), LON, LAT, ELEV);
        assertTime("2024-05-07T20:52:24Z", dark.rise.time, 5);
        assertTime("2024-05-07T21:01:26Z", dark.set.time, 5);
        assertEquals(12.4814, Math.toDegrees(dark.peak.elevation), 0.05);
        // No part of the pass is visible, so both visible fields are null.
        assertNull(dark.visibleRise);
        assertNull(dark.visibleSet);
    }

    @Test
    public void malformedTleGivesNull() {
        Date date = utc("2024-05-07T12:00:00Z");
        // A truncated first element line.
        String bad = "1 25544U 98067A   junk";
        // Each of the three satellite calls returns null for it instead of throwing.
        assertNull(AstroJNI.getSatellitePosition("x", bad, ISS[2], date, LON, LAT, ELEV));
        assertNull(AstroJNI.getSatelliteStatus("x", bad, ISS[2], date));
        assertNull(AstroJNI.getSatelliteNextRiset("x", bad, ISS[2], date, LON, LAT, ELEV));
    }

    // ---------------------------------------------------------------- threads

    @Test
    public void concurrentCallsGiveTheSameResults() throws Exception {
        Date date = utc("2024-03-15T20:00:00Z");
        // Computed once on this thread before the pool starts, as the reference.
        List<AstroRiset> expected = AstroJNI.getAllRiset(LON, LAT, ELEV, date);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<List<AstroRiset>>> results = new ArrayList<>();
            // Eight tasks on four threads, so calls overlap.
            for (int i = 0; i < 8; i++) {
                results.add(pool.submit(() -> {
                    AstroJNI.getLunarPhase(date); // interleave other libnova users
                    AstroJNI.getSatelliteNextRiset(ISS[0], ISS[1], ISS[2], date, LON, LAT, ELEV);
                    return AstroJNI.getAllRiset(LON, LAT, ELEV, date);
                }));
            }
            // libnova reuses its nutation for 0.1 day, so call order moves results a little
            for (Future<List<AstroRiset>> f : results) {
                List<AstroRiset> got = f.get();
                for (int i = 0; i < expected.size(); i++) {
                    // Rise times must agree within 1 s and azimuths within 1e-7 radians.
                    assertEquals(expected.get(i).rise.time.getTime(), got.get(i).rise.time.getTime(), 1000);
                    assertEquals(expected.get(i).current.azimuth, got.get(i).current.azimuth, 1e-7);
                }
            }
        } finally {
            // shutdown accepts no new tasks; every future has already been read by this point.
            pool.shutdown();
        }
    }
}
