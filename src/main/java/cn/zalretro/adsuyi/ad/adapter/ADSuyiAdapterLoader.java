package cn.zalretro.adsuyi.ad.adapter;

/**
 * Loads ads of type T for one platform and reports them to a listener of type L. Each adapter
 * package has one per ad type it serves, found by class name (AdapterLoaderFactory).
 */
public interface ADSuyiAdapterLoader<T, L> {
    /**
     * Results go to listener, not back to the caller.
     */
    void loadAd(T ad, ADSuyiAdapterParams adapterParams, L listener);

    /**
     * False when the platform may not load now; the position is then skipped.
     */
    boolean checkAdapterLoad();

    void onResumed();

    void onPaused();

    /**
     * Also called on loaders that were never used, as BidAuction does when a platform cannot bid.
     */
    void release();
}
