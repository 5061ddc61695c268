package stubs.api;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.api.ForecastServer.obj;

/**
 * Stand-in for the app's API server: `newhistory`, the astronomical events of a time window as a JSON array of
 * Event/EventModel {"id", "time" (epoch seconds), "title", "details", "description", "url"}, in time order.
 * Events come from the small tables below (meteor-shower peaks every year, a few eclipses) and the new and full
 * moons, computed, so every 30-day page the app asks for holds some.
 */
final class Events {
    /** Yearly meteor-shower peaks: id, month, day, hour (UTC), title, details. */
    private static final Object[][] SHOWERS = {
            {"quadrantids", 1, 4, 3, "Quadrantids peak", "Meteor shower, up to 110 meteors an hour"},
            {"lyrids", 4, 22, 18, "Lyrids peak", "Meteor shower, up to 18 meteors an hour"},
            {"eta-aquariids", 5, 6, 3, "Eta Aquariids peak", "Meteor shower, up to 50 meteors an hour"},
            {"perseids", 8, 12, 20, "Perseids peak", "Meteor shower, up to 100 meteors an hour"},
            {"orionids", 10, 21, 18, "Orionids peak", "Meteor shower, up to 20 meteors an hour"},
            {"leonids", 11, 17, 12, "Leonids peak", "Meteor shower, up to 15 meteors an hour"},
            {"geminids", 12, 14, 6, "Geminids peak", "Meteor shower, up to 150 meteors an hour"},
            {"ursids", 12, 22, 12, "Ursids peak", "Meteor shower, up to 10 meteors an hour"},
    };
    /** Eclipses (greatest eclipse, UTC): id, ISO time, title, details, description. */
    private static final String[][] ECLIPSES = {
            {"eclipse-2026-02-17", "2026-02-17T12:12", "Annular solar eclipse", "Antarctica",
                    "The Moon covers the Sun's centre and leaves a bright ring."},
            {"eclipse-2026-03-03", "2026-03-03T11:33", "Total lunar eclipse", "Asia, Australia, the Americas",
                    "The Moon passes through the Earth's shadow and turns red."},
            {"eclipse-2026-08-12", "2026-08-12T17:46", "Total solar eclipse", "Greenland, Iceland, Spain",
                    "The Moon covers the whole Sun; the corona shows along the path of totality."},
            {"eclipse-2026-08-28", "2026-08-28T04:13", "Partial lunar eclipse", "The Americas, Europe, Africa",
                    "Most of the Moon passes through the Earth's shadow."},
            {"eclipse-2027-02-06", "2027-02-06T16:00", "Annular solar eclipse", "South America, Atlantic, Africa",
                    "The Moon covers the Sun's centre and leaves a bright ring."},
            {"eclipse-2027-08-02", "2027-08-02T10:07", "Total solar eclipse", "Spain, North Africa, Arabia",
                    "The Moon covers the whole Sun for up to six minutes."},
    };

    private Events() {
    }

    /** newhistory?startTime=&endTime=&lang=: events with startTime < time <= endTime (seconds). */
    static Object history(ForecastServer.Call call) {
        double start = call.number("startTime", -1e11, 1e11);
        double end = call.number("endTime", -1e11, 1e11);
        if (end < start) throw new ForecastServer.ApiError(400, "endTime before startTime");
        List<Map<String, Object>> events = new ArrayList<>();
        String site = call.origin + "/quanzi/?event=";
        int firstYear = year(start), lastYear = year(end);
        for (int year = firstYear; year <= lastYear; year++) {
            for (Object[] s : SHOWERS) {
                long time = LocalDateTime.of(year, (int) s[1], (int) s[2], (int) s[3], 0).toEpochSecond(ZoneOffset.UTC);
                String id = s[0] + "-" + year;
                add(events, start, end, obj("id", id, "time", time, "title", s[4], "details", s[5], "url", site + id));
            }
        }
        for (String[] e : ECLIPSES) {
            long time = LocalDateTime.parse(e[1]).toEpochSecond(ZoneOffset.UTC);
            add(events, start, end, obj("id", e[0], "time", time, "title", e[2], "details", e[3], "description", e[4], "url", site + e[0]));
        }
        // Lunation k = 0 is the new moon of 2000 January 6; k + 0.5 the full moon after it.
        for (double k = Math.floor(lunation(start)) - 1; lunation(end) + 1 > k; k += 0.5) {
            boolean full = k != Math.floor(k);
            long time = moonPhase(k);
            add(events, start, end, obj("id", (full ? "fullmoon-" : "newmoon-") + (long) Math.floor(k),
                    "time", time, "title", full ? "Full Moon" : "New Moon", "details", "Moon phase"));
        }
        events.sort(Comparator.comparingLong(event -> (long) event.get("time")));
        return events;
    }

    private static void add(List<Map<String, Object>> events, double start, double end, Map<String, Object> event) {
        long time = (long) event.get("time");
        if (time > start && time <= end) events.add(event);
    }

    private static int year(double seconds) {
        return LocalDateTime.ofEpochSecond((long) Math.floor(seconds), 0, ZoneOffset.UTC).getYear();
    }

    private static double lunation(double seconds) {
        return (seconds / 86400 + 2440587.5 - 2451550.09766) / 29.530588861;
    }

    /** Meeus, Astronomical Algorithms ch. 49, with the three largest terms: within about an hour. */
    private static long moonPhase(double k) {
        double jde = 2451550.09766 + 29.530588861 * k;
        double m = Math.toRadians(2.5534 + 29.10535670 * k);
        double mMoon = Math.toRadians(201.5643 + 385.81693528 * k);
        boolean full = k != Math.floor(k);
        jde += (full ? -0.40614 : -0.40720) * Math.sin(mMoon) + (full ? 0.17302 : 0.17241) * Math.sin(m)
                + (full ? 0.01614 : 0.01608) * Math.sin(2 * mMoon);
        return Math.round((jde - 2440587.5) * 86400);
    }
}
