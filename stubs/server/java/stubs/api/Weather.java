package stubs.api;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubs.api.ForecastServer.obj;

/**
 * Stand-in for the app's API server: `astro` and `civil`, the 7Timer-style forecasts that Model/AstroForecast
 * and Model/CivilForecast decode ({"time": "YYYYMMDDHH" GMT, "forecasts": [rows every 3 hours, time_offset in
 * hours]}). The values come from a made-up but steady climate of the place: temperature by latitude, season,
 * hour and altitude, clouds and wind from smooth noise keyed on the place and time, so a place gets the same
 * weather from both endpoints and from one request to the next.
 */
final class Weather {
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private static final int[] LIFTED_INDEX = {-10, -6, -4, -1, 2, 6, 10, 15};
    private static final int STEP_HOURS = 3;

    private Weather() {
    }

    /** astro?lon=&lat=&alt=&lang=: 72 hours. */
    static Object astro(ForecastServer.Call call) {
        double lon = call.number("lon", -180, 180);
        double lat = call.number("lat", -90, 90);
        double alt = call.has("alt") ? call.number("alt", -500, 9000) : 0;
        long init = initTime();
        List<Object> rows = new ArrayList<>();
        for (int offset = STEP_HOURS; offset <= 72; offset += STEP_HOURS) {
            Hour h = new Hour(lon, lat, alt, init + offset * 3600L);
            rows.add(obj(
                    "time_offset", offset,
                    "cloud_cover", 1 + (int) Math.round(h.cloud * 8),
                    "seeing", clamp(1 + (int) (h.noise(4) * 4 + h.windSpeed * 0.5), 1, 8),
                    "transparency", clamp(1 + (int) (h.cloud * 5 + h.noise(5) * 3), 1, 8),
                    "lifted_index", h.liftedIndex,
                    "rh2m", clamp((int) (h.humidity / 5) - 4, -4, 16),
                    "temp2m", h.temperature,
                    "wind10m", obj("speed", h.windSpeed, "direction", h.windDirection),
                    "prec_type", h.precipitation));
        }
        return obj("time", formatInit(init), "forecasts", rows);
    }

    /** civil?lon=&lat=&lang=: seven days. */
    static Object civil(ForecastServer.Call call) {
        double lon = call.number("lon", -180, 180);
        double lat = call.number("lat", -90, 90);
        long init = initTime();
        List<Object> rows = new ArrayList<>();
        for (int offset = STEP_HOURS; offset <= 168; offset += STEP_HOURS) {
            Hour h = new Hour(lon, lat, 0, init + offset * 3600L);
            String sky = h.cloud < 0.2 ? "clear" : h.cloud < 0.5 ? "pcloudy" : h.cloud < 0.75 ? "mcloudy" : "cloudy";
            if (h.precipitation.equals("snow")) {
                sky = h.noise(6) < 0.5 ? "lightsnow" : "snow";
            } else if (h.precipitation.equals("rain")) {
                sky = h.liftedIndex <= -4 ? "tsrain" : h.noise(6) < 0.5 ? "lightrain" : "rain";
            } else if (h.humidity > 90) {
                sky = "humid";
            }
            // prec_amount here is only 0, or 1 to 4 when there is precipitation. 7Timer grades the
            // amount from 0 to 9.
            rows.add(obj(
                    "time_offset", offset,
                    "weather", sky + (h.daytime ? "day" : "night"),
                    "rh2m", Math.round(h.humidity) + "%",
                    "temp2m", h.temperature,
                    "wind10m", obj("speed", h.windSpeed, "direction", h.windDirection),
                    "prec_type", h.precipitation,
                    "prec_amount", h.precipitation.equals("none") ? 0 : 1 + (int) (h.noise(7) * 4)));
        }
        return obj("time", formatInit(init), "forecasts", rows);
    }

    /** The run's start: the last whole 3 hours of UTC, so the first row (offset 3) is still ahead of now. */
    private static long initTime() {
        long step = STEP_HOURS * 3600L;
        return Instant.now().getEpochSecond() / step * step;
    }

    private static String formatInit(long seconds) {
        return DateTimeFormatter.ofPattern("yyyyMMddHH").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(seconds));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The weather of one place at one time. */
    private static final class Hour {
        final double lon, lat, hours;
        final double cloud, humidity;
        final int temperature, windSpeed, liftedIndex;
        final String windDirection, precipitation;
        final boolean daytime;

        Hour(double lon, double lat, double alt, long seconds) {
            this.lon = lon;
            this.lat = lat;
            this.hours = seconds / 3600.0;
            ZonedDateTime utc = Instant.ofEpochSecond(seconds).atZone(ZoneOffset.UTC);
            double dayOfYear = utc.getDayOfYear();
            double solarHour = utc.getHour() + utc.getMinute() / 60.0 + lon / 15;

            cloud = noise(1);
            humidity = Math.min(100, 35 + 55 * cloud + 10 * noise(2));
            // Coldest in mid-January in the north, mid-July in the south; warmest mid-afternoon; 6.5 °C colder per km.
            double season = -0.3 * Math.abs(lat) * Math.signum(lat) * Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.25);
            double day = 5 * (1 - 0.6 * cloud) * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
            temperature = (int) Math.round(30 - 0.45 * Math.abs(lat) + season + day - 6.5 * alt / 1000 + 3 * noise(3) - 1.5);
            windSpeed = clamp(1 + (int) (noise(8) * 3 + cloud * 2), 1, 8);
            windDirection = DIRECTIONS[(int) (noise(9) * 8) % 8];
            liftedIndex = LIFTED_INDEX[clamp((int) (8 - (temperature - 5) * 0.15 - cloud * 4 + noise(10) * 2), 0, 7)];
            // prec_type here is only ever "none", "rain" or "snow". 7Timer can also report "frzr"
            // and "icep", so those never reach the decoders from this stub.
            precipitation = cloud > 0.8 && humidity > 85 ? (temperature <= 0 ? "snow" : "rain") : "none";

            double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (dayOfYear + 10) / 365));
            double hourAngle = Math.toRadians((solarHour - 12) * 15);
            double phi = Math.toRadians(lat);
            daytime = Math.sin(phi) * Math.sin(declination) + Math.cos(phi) * Math.cos(declination) * Math.cos(hourAngle) > 0;
        }

        /** Smooth noise in [0, 1): random values every 6 hours for the place's half-degree cell, eased between. */
        double noise(int seed) {
            double k = hours / 6;
            long k0 = (long) Math.floor(k);
            double f = k - k0;
            f = f * f * (3 - 2 * f);
            return random(seed, k0) * (1 - f) + random(seed, k0 + 1) * f;
        }

        private double random(int seed, long knot) {
            long h = seed * 0x9E3779B97F4A7C15L ^ Math.round(lon * 2) * 0xC2B2AE3D27D4EB4FL
                    ^ Math.round(lat * 2) * 0x165667B19E3779F9L ^ knot * 0x27D4EB2F165667C5L;
            h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
            h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
            h ^= h >>> 31;
            return (h >>> 11) * 0x1.0p-53;
        }
    }
}
