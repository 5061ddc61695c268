package cn.zalretro.adsuyi.extension.parallel;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.manager.PreLoaderCacheManager;
import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.helper.AdapterLoaderFactory;
import cn.zalretro.adsuyi.parallel.interf.ParallelAdLoadController;

/**
 * Makes the platform loader for a parallel request and keeps it for the load, which takes it
 * over when it reaches that position.
 */
public class ParallelControllerFactory {
    public static volatile ParallelControllerFactory instance;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still build only one
     * instance.
     */
    public static ParallelControllerFactory getInstance() {
        if (instance == null) {
            synchronized (ParallelControllerFactory.class) {
                if (instance == null) {
                    instance = new ParallelControllerFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Null when the platform has no loader of this ad type or its loader cannot load in parallel.
     */
    public ParallelAdLoadController getController(AdLoadContext request, String adType, ADSuyiPlatformPosId posId) {
        String platform = posId.getPlatform();
        ADSuyiAdapterLoader loader = AdapterLoaderFactory.createAdapterLoader(
                AdapterRegistry.getInstance().getAdapterIniter(platform), platform, adType);
        // instanceof is false for a null loader too, so a platform with no loader of this type
        // also returns null.
        if (!(loader instanceof ParallelAdLoadController)) {
            return null;
        }
        // Cached under the request and platform position id before returning, so the load takes
        // over this same loader instead of creating a second one.
        PreLoaderCacheManager.getInstance().put(request, posId.getPlatformPosId(), loader);
        return (ParallelAdLoadController) loader;
    }
}
