/*
 * Builds one shared DownloadListener at class load, backed by a concurrent map with feature_mvt
 * set true and feature_gltf and feature_terrain false, and with its ready flag starting false.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    public static final DownloadListener featureFlags;

    static {
        DownloadListener flags = new DownloadListener();
        ConcurrentHashMap map = new ConcurrentHashMap();
        flags.values = map;
        flags.ready = new AtomicBoolean(false);

        String key = "feature_mvt";
        Boolean bool = Boolean.TRUE;
        map.put(key, bool);

        map.put("feature_gltf", Boolean.FALSE);
        map.put("feature_terrain", Boolean.FALSE);
        featureFlags = flags;
    }
}
