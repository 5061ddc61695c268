package stubs.api;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.api.ForecastServer.obj;

/**
 * Stand-in for the app's API server: the satellite endpoints. `tles` and `tle` answer TLE sets in SatelliteTLE's
 * JSON {"line0", "line1", "line2", "originalLine0"}; `{path}` (satellite/fy4b, satellite/radar, ...) answers
 * Model/SatelliteModel's JSON whose frame URLs point at PNG frames this server draws (image/...). Dates are
 * epoch seconds.
 */
final class Satellites {
    /**
     * Valid element sets (checksums included): a low orbit like the space station's, the Chinese station and a
     * deep-space (12-hour) GPS orbit. The drag terms are zero so the orbits stay sound when propagated years
     * past the epoch. Columns: originalLine0, short name, line1, line2.
     */
    private static final String[][] TLES = {
            {"ISS (ZARYA)", "ISS",
                    "1 25544U 98067A   26340.50000000  .00000000  00000-0  00000+0 0  9999",
                    "2 25544  51.6330 212.4503 0004012  96.3378 263.8022 15.49805140592129"},
            {"CSS (TIANHE)", "Tianhe",
                    "1 48274U 21035A   26340.50000000  .00000000  00000-0  00000+0 0  9995",
                    "2 48274  41.4655 130.1218 0005864 310.4411  49.6134 15.60113582326106"},
            {"GPS BIIF-1 (PRN 25)", "GPS PRN 25",
                    "1 36585U 10022A   26340.50000000  .00000000  00000-0  00000+0 0  9991",
                    "2 36585  54.8621  48.7320 0118432  62.9015 298.4372  2.00563104124037"},
    };
    private static final String FRAME_FORMAT = "yyyyMMddHHmm";
    private static final long INTERVAL = 600;
    private static final int FRAMES = 6;

    private Satellites() {
    }

    /** tles?lang=&shortName=: every set. */
    static Object tles(ForecastServer.Call call) {
        boolean shortName = Boolean.parseBoolean(call.query.get("shortName"));
        List<Object> sets = new ArrayList<>();
        for (String[] tle : TLES) {
            sets.add(json(tle, shortName));
        }
        return sets;
    }

    /** tle?lang=&shortName=&line0=: the set whose originalLine0 is line0. */
    static Object tle(ForecastServer.Call call) {
        String line0 = call.text("line0");
        for (String[] tle : TLES) {
            if (tle[0].equals(line0)) {
                return json(tle, Boolean.parseBoolean(call.query.get("shortName")));
            }
        }
        throw new ForecastServer.ApiError(404, "no satellite " + line0);
    }

    private static Object json(String[] tle, boolean shortName) {
        return obj("line0", shortName ? tle[1] : tle[0], "line1", tle[2], "line2", tle[3], "originalLine0", tle[0]);
    }

    /**
     * satellite/NAME?area=&type=&satellite=&lang=: frames every 10 minutes up to the last whole 10 minutes.
     * Products with parameters get a URL template (%@ = the frame time in format, UTC) for the app to expand;
     * products without get the frames listed in info.
     */
    static Object product(ForecastServer.Call call) {
        if (!call.path.matches("satellite/[a-z0-9]+")) {
            throw new ForecastServer.ApiError(404, "no product " + call.path);
        }
        Map<String, String> params = new TreeMap<>(call.query);
        params.remove("lang");
        StringBuilder product = new StringBuilder(call.path.substring("satellite/".length()));
        for (String value : params.values()) {
            product.append('-').append(value.replaceAll("[^A-Za-z0-9_]", ""));
        }
        String frames = call.origin + "/api/2/image/" + product + "/";
        long last = Instant.now().getEpochSecond() / INTERVAL * INTERVAL;
        if (!params.isEmpty()) {
            return obj("url", frames + "%@.png", "format", FRAME_FORMAT, "last", last, "timezone", 0,
                    "interval", (double) INTERVAL, "reverse", false);
        }
        // Newest first, as SatelliteModel.recentInfos builds them.
        List<Object> info = new ArrayList<>();
        for (int i = 0; i < FRAMES; i++) {
            long time = last - i * INTERVAL;
            info.add(obj("time", time, "url", frames + frameName(time) + ".png"));
        }
        return obj("last", last, "interval", (double) INTERVAL, "info", info);
    }

    private static String frameName(long seconds) {
        return DateTimeFormatter.ofPattern(FRAME_FORMAT).withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(seconds));
    }

    /**
     * image/PRODUCT/NAME.png: a 256 px frame, a disc in the product's colour with a cloud band that moves with
     * the frame time (NAME = yyyyMMddHHmm; any other name stands still), so successive frames differ.
     */
    static BufferedImage frame(String path) {
        int slash = path.lastIndexOf('/');
        if (slash < 0 || !path.endsWith(".png")) throw new ForecastServer.ApiError(404, "no image " + path);
        String product = path.substring(0, slash);
        String name = path.substring(slash + 1, path.length() - ".png".length());
        long minutes;
        try {
            minutes = LocalDateTime.parse(name, DateTimeFormatter.ofPattern(FRAME_FORMAT)).toEpochSecond(ZoneOffset.UTC) / 60;
        } catch (DateTimeParseException e) {
            minutes = Math.floorMod(name.hashCode(), 1440);
        }
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(10, 14, 40));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.getHSBColor(Math.floorMod(product.hashCode(), 360) / 360f, 0.5f, 0.7f));
        g.fillOval(18, 18, 220, 220);
        g.setColor(new Color(255, 255, 255, 170));
        int x = (int) (minutes / 10 % 24) * 12 - 40;
        g.fillOval(x, 90, 120, 50);
        g.fillOval(x + 60, 140, 90, 36);
        // The time of day as a bar along the bottom.
        g.setColor(new Color(255, 200, 0));
        g.fillRect(0, 250, (int) (minutes % 1440 * 256 / 1440), 6);
        g.dispose();
        return image;
    }
}
