package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.core.loader.AdLoadContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Platform loaders that already requested their ad for a load (by bidding or in parallel), by
 * load and platform position. When the load reaches that position it takes the loader instead of
 * asking the platform again; the loaders left over are released with the load.
 */
public class PreLoaderCacheManager {
    /**
     * One shared instance, whose map is only touched inside its synchronized methods.
     */
    public static volatile PreLoaderCacheManager instance;

    /**
     * Weak keys: a load that becomes unreachable drops its entry without its loaders being
     * released. Only release(request) frees them.
     */
    public final WeakHashMap<AdLoadContext, HashMap<String, ADSuyiAdapterLoader>> loaders = new WeakHashMap<>();

    public static PreLoaderCacheManager getInstance() {
        if (instance == null) {
            synchronized (PreLoaderCacheManager.class) {
                if (instance == null) {
                    instance = new PreLoaderCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * A later loader for the same position replaces the earlier one, which is released.
     */
    public synchronized void put(AdLoadContext request, String platformPosId, ADSuyiAdapterLoader loader) {
        HashMap<String, ADSuyiAdapterLoader> map = loaders.get(request);
        if (map == null) {
            map = new HashMap<>();
            loaders.put(request, map);
        }
        // Putting the same loader again keeps it alive. Only a different earlier loader is
        // released.
        ADSuyiAdapterLoader old = map.put(platformPosId, loader);
        if (old != null && old != loader) {
            old.release();
        }
    }

    /**
     * Only looks, without removing, so the loader stays in the cache and release(request) still
     * frees it.
     */
    public synchronized ADSuyiAdapterLoader getTheLatestPreAdapterLoader(AdLoadContext request, String platformPosId) {
        HashMap<String, ADSuyiAdapterLoader> map = loaders.get(request);
        return map == null ? null : map.get(platformPosId);
    }

    /**
     * Hands the loader over to the load, which releases it from then on.
     */
    public synchronized ADSuyiAdapterLoader take(AdLoadContext request, String platformPosId) {
        HashMap<String, ADSuyiAdapterLoader> map = loaders.get(request);
        // Removed from the cache, so release(request) no longer frees a loader the load is now
        // using. The request's map stays, even when it is empty.
        return map == null ? null : map.remove(platformPosId);
    }

    /**
     * Releases every loader not taken for the request and drops the request's entry. Calling it
     * again does nothing.
     */
    public synchronized void release(AdLoadContext request) {
        HashMap<String, ADSuyiAdapterLoader> map = loaders.remove(request);
        if (map == null) {
            return;
        }
        for (Iterator<Map.Entry<String, ADSuyiAdapterLoader>> it = map.entrySet().iterator(); it.hasNext(); ) {
            it.next().getValue().release();
        }
    }
}
