package stubs.api;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.api.ForecastServer.obj;

/**
 * Stand-in for the app's API server: `locationcompletion`, places from the table below in
 * LocationSuggestionAdapter$LocationComplete's JSON {"locations": [{"name", "lat", "lon"}]}, and `maptile`, a
 * light-pollution tile drawn from the same table's city lights, in MapTile's JSON {"tile": "data:image/png;base64,..."}.
 */
final class Places {
    /** English name, Chinese name, latitude, longitude, city lights (0 for dark sites). */
    private static final Object[][] PLACES = {
            {"Beijing", "北京", 39.9042, 116.4074, 21.0},
            {"Shanghai", "上海", 31.2304, 121.4737, 24.0},
            {"Guangzhou", "广州", 23.1291, 113.2644, 18.0},
            {"Shenzhen", "深圳", 22.5431, 114.0579, 17.0},
            {"Chengdu", "成都", 30.5728, 104.0668, 16.0},
            {"Xi'an", "西安", 34.3416, 108.9398, 12.0},
            {"Kunming", "昆明", 24.8801, 102.8329, 8.0},
            {"Urumqi", "乌鲁木齐", 43.8256, 87.6168, 4.0},
            {"Lhasa", "拉萨", 29.6520, 91.1721, 0.9},
            {"Ali Observatory", "阿里天文台", 32.3256, 80.0261, 0.0},
            {"Hong Kong", "香港", 22.3193, 114.1694, 7.5},
            {"Taipei", "台北", 25.0330, 121.5654, 7.0},
            {"Tokyo", "东京", 35.6762, 139.6503, 37.0},
            {"London", "伦敦", 51.5072, -0.1276, 9.0},
            {"Paris", "巴黎", 48.8566, 2.3522, 11.0},
            {"New York", "纽约", 40.7128, -74.0060, 19.0},
            {"Sydney", "悉尼", -33.8688, 151.2093, 5.3},
            {"Mauna Kea", "莫纳克亚山", 19.8207, -155.4681, 0.0},
            {"Atacama", "阿塔卡马", -23.0229, -67.7552, 0.0},
    };
    private static final Pattern COORDINATES = Pattern.compile("\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*[,，\\s]\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*");

    private Places() {
    }

    /**
     * locationcompletion?lang=&keyword=&eastLongitude=&northLatitude=&southLatitude=&westLongitude=: a keyword
     * gives the places whose English or Chinese name holds it, within the bounds when all four are sent; "lat,lon"
     * gives that point itself. Names are Chinese when lang starts with "zh".
     */
    static Object completion(ForecastServer.Call call) {
        String keyword = call.text("keyword").trim();
        boolean chinese = call.query.getOrDefault("lang", "").toLowerCase(Locale.ROOT).startsWith("zh");
        List<Object> locations = new ArrayList<>();
        Matcher coordinates = COORDINATES.matcher(keyword);
        if (coordinates.matches()) {
            double lat = Double.parseDouble(coordinates.group(1));
            double lon = Double.parseDouble(coordinates.group(2));
            if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                locations.add(obj("name", String.format(Locale.ROOT, "%.4f, %.4f", lat, lon), "lat", lat, "lon", lon));
            }
            return obj("locations", locations);
        }
        boolean bounded = call.has("eastLongitude") && call.has("northLatitude") && call.has("southLatitude") && call.has("westLongitude");
        double east = bounded ? call.number("eastLongitude", -180, 180) : 0;
        double north = bounded ? call.number("northLatitude", -90, 90) : 0;
        double south = bounded ? call.number("southLatitude", -90, 90) : 0;
        double west = bounded ? call.number("westLongitude", -180, 180) : 0;
        String key = keyword.toLowerCase(Locale.ROOT);
        for (Object[] place : PLACES) {
            double lat = (double) place[2], lon = (double) place[3];
            if (key.isEmpty() || !(((String) place[0]).toLowerCase(Locale.ROOT).contains(key) || ((String) place[1]).contains(keyword))) {
                continue;
            }
            // Bounds across the 180th meridian have west > east.
            boolean inLongitude = west <= east ? lon >= west && lon <= east : lon >= west || lon <= east;
            if (bounded && !(lat >= south && lat <= north && inLongitude)) {
                continue;
            }
            locations.add(obj("name", place[chinese ? 1 : 0], "lat", lat, "lon", lon));
        }
        return obj("locations", locations);
    }

    /** maptile?x=&y=&z=&name=dl2022: a 256 px Web Mercator tile, clear where the sky is dark. */
    static Object mapTile(ForecastServer.Call call) {
        int z = call.integer("z", 0, 20);
        int x = call.integer("x", 0, (1 << z) - 1);
        int y = call.integer("y", 0, (1 << z) - 1);
        String name = call.text("name");
        if (!name.equals("dl2022")) throw new ForecastServer.ApiError(404, "no map " + name);
        BufferedImage tile = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        double n = 1 << z;
        for (int py = 0; py < 256; py++) {
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + (py + 0.5) / 256) / n))));
            for (int px = 0; px < 256; px++) {
                double lon = (x + (px + 0.5) / 256) / n * 360 - 180;
                int level = (int) Math.min(14, 4 * Math.log10(1 + 30 * brightness(lat, lon)));
                if (level > 0) {
                    // Blue through red for levels 1 to 13, white for the brightest.
                    Color color = level == 14 ? Color.WHITE : Color.getHSBColor((13 - level) / 13f * 0.66f, 0.9f, 1f);
                    tile.setRGB(px, py, 0xB0000000 | (color.getRGB() & 0xFFFFFF));
                }
            }
        }
        return obj("tile", "data:image/png;base64," + Base64.getEncoder().encodeToString(ForecastServer.pngBytes(tile)));
    }

    /** The sum of the cities' glows: each a Gaussian whose width grows with its lights. */
    private static double brightness(double lat, double lon) {
        double sum = 0;
        for (Object[] place : PLACES) {
            double lights = (double) place[4];
            if (lights == 0) continue;
            double dLon = Math.IEEEremainder(lon - (double) place[3], 360);
            double dx = dLon * Math.cos(Math.toRadians((double) place[2])) * 111;
            double dy = (lat - (double) place[2]) * 111;
            double sigma = 40 * Math.sqrt(lights);
            sum += lights * Math.exp(-(dx * dx + dy * dy) / (sigma * sigma));
        }
        return sum;
    }
}
