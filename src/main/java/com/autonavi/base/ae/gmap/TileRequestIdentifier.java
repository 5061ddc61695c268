/*
 * Derives a diagnostic key for a tile request. A null URL, or one with no known path fragment,
 * gives "non_tile". Otherwise the logical tile comes from tileId, then from z/x/y, then from a
 * hash of the whole request, and tileType is appended when present.
 */
package com.autonavi.base.ae.gmap;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

final class TileRequestIdentifier {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private TileRequestIdentifier() {
    }

    public static String create(String url, Map<String, String> parameters) {
        if (url == null) {
            return "non_tile";
        }

        String interfaceName = interfaceName(url);
        if (interfaceName == null) {
            return "non_tile";
        }
        // Prefer an explicit tile id, then coordinates, then a stable request hash.
        String logicalTile = queryValue(parameters, url, "tileId");
        if (logicalTile.length() == 0) {
            String x = queryValue(parameters, url, "x");
            String y = queryValue(parameters, url, "y");
            String z = queryValue(parameters, url, "z");
            if (x.length() > 0 || y.length() > 0 || z.length() > 0) {
                // Any one coordinate is enough and missing ones stay empty, so x=5, y=7, z=12
                // gives "12_5_7" while only x=5 gives "_5_".
                logicalTile = z + "_" + x + "_" + y;
            }
        }
        String tileType = queryValue(parameters, url, "tileType");
        if (logicalTile.length() == 0) {
            logicalTile = "hash_" + stableHash(stableRequestIdentity(url, parameters));
        }
        // For example interface vmap, tile "12_5_7" and tileType 2 yield "vmap:12_5_7:2"; without
        // tileType the result is "vmap:12_5_7".
        String tileKey = interfaceName + ":" + logicalTile;
        return tileType.length() == 0
                ? tileKey
                : tileKey + ":" + tileType;
    }

    private static String interfaceName(String url) {
        if (url.contains("/bmd/tile")) {
            return "bmd_tile";
        }
        if (url.contains("/ws/render/lnds/tile")) {
            return "lnds_tile";
        }
        if (url.contains("/vmap")) {
            return "vmap";
        }
        if (url.contains("/rtt")) {
            return "rtt";
        }
        if (url.contains("/smap")) {
            return "smap";
        }
        return null;
    }

    /**
     * A non-null map entry wins, even an empty one; otherwise the name is looked up after '?' or
     * '&' in the URL, and "" means absent.
     */
    private static String queryValue(Map<String, String> parameters, String url, String name) {
        if (parameters != null) {
            String value = parameters.get(name);
            if (value != null) {
                return value;
            }
        }

        String token = name + "=";
        int index = url.indexOf("?" + token);
        if (index < 0) {
            index = url.indexOf("&" + token);
        }
        // Length of the '?' or '&' separator in front of the token.
        int separatorLength = 1;
        if (index < 0 && url.startsWith(token)) {
            index = 0;
            separatorLength = 0;
        }
        if (index < 0) {
            return "";
        }

        // For "a?x=5&y=7" and name x, index is 1, so valueStart is 1+1+2=4 and the value ends at
        // the '&' at 5, giving "5".
        int valueStart = index + separatorLength + token.length();
        int valueEnd = url.indexOf('&', valueStart);
        return valueEnd < 0
                ? url.substring(valueStart)
                : url.substring(valueStart, valueEnd);
    }

    /**
     * Each unsigned byte is XORed in before the multiply, and the mask keeps the result a
     * deterministic value in 0..2^32-1.
     */
    private static long stableHash(String value) {
        long hash = 0x811c9dc5L;
        byte[] bytes = value.getBytes(UTF_8);
        for (byte aByte : bytes) {
            hash ^= aByte & 0xffL;
            hash *= 0x01000193L;
            hash &= 0xffffffffL;
        }
        return hash;
    }

    private static String stableRequestIdentity(String url, Map<String, String> parameters) {
        StringBuilder identity = new StringBuilder(url);
        if (parameters != null) {
            // The TreeMap sorts by key, so the identity does not depend on map order: {b=2,a=1} on
            // "u" gives "u&a=1&b=2".
            for (Map.Entry<String, String> entry : new TreeMap<>(parameters).entrySet()) {
                identity.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return identity.toString();
    }

}
