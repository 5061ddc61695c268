package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.i.WeakStringTask;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.api.ADSuyiNetworkRequestInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.internal.model.AdPosition;
import cn.zalretro.adsuyi.storage.AdCacheManager;

/**
 * Takes an ad's requests: finds the position in the server config, holds the daily request
 * limit, and passes the request to the presenter the ad type makes.
 *
 * @param <E> the public ad type
 * @param <P> its presenter
 */
public abstract class AdHandlerBase<E extends ADSuyiAd, P extends AdPresenter> implements AdHandler {
    /**
     * Bound to the main looper, so the work the presenter posts runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ADSuyiAd ad;
    public AdPresenter presenter;
    public PositionTask pendingTask;

    public AdHandlerBase(ADSuyiAd ad) {
        this.ad = ad;
    }

    public E getAd() {
        // Unchecked cast: the ad given to the constructor has to be an E.
        return (E) ad;
    }

    public abstract AdPresenter createPresenter(ADSuyiAd ad, Handler handler);

    /**
     * Whether a request made before the server config arrived waits for it; for the other ad
     * types it fails at once.
     */
    public boolean shouldPreload() {
        return false;
    }

    @Override
    public void setPosId(String posId, int count) {
        // After release, ad is null and requests are dropped without any callback.
        if (ad == null) {
            return;
        }
        // A presenter that ended itself (a banner whose first request failed) is not reused.
        if (presenter == null || (presenter instanceof AdLoadContext && ((AdLoadContext) presenter).destroyed)) {
            presenter = createPresenter(ad, handler);
        }
        AdapterRegistry registry = AdapterRegistry.getInstance();
        // Before the config arrives, only types that preload wait. The others fail at once with
        // -20100.
        if (!registry.isConfigReady() && !shouldPreload()) {
            presenter.requestFailed(new ADSuyiError(-20100, "广告配置尚未获取，请在SDK初始化完成后请求广告"));
            return;
        }
        // A new request replaces one still waiting for the config, so only the newest request
        // waits.
        if (pendingTask != null) {
            pendingTask.release();
        }
        pendingTask = new PositionTask(presenter, posId, count);
        registry.runWhenReady(pendingTask);
    }

    /**
     * The network info carries nothing the request needs.
     */
    @Override
    public void setPosIdWithRequestInfo(String posId, int count, ADSuyiNetworkRequestInfo networkRequestInfo) {
        setPosId(posId, count);
    }

    /**
     * Passed to the platform loader at work, which may be playing a video.
     */
    @Override
    public void onPaused() {
        if (presenter instanceof AdLoadContext && ((AdLoadContext) presenter).adapterLoader != null) {
            ((AdLoadContext) presenter).adapterLoader.onPaused();
        }
    }

    @Override
    public void onResumed() {
        if (presenter instanceof AdLoadContext && ((AdLoadContext) presenter).adapterLoader != null) {
            ((AdLoadContext) presenter).adapterLoader.onResumed();
        }
    }

    @Override
    public void release() {
        // The waiting task is released before the presenter it points to.
        if (pendingTask != null) {
            pendingTask.release();
            pendingTask = null;
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        // With ad null, any later setPosId returns at once.
        ad = null;
    }

    /**
     * Sends one request for the position, counting it against the position's daily limit; the
     * count of the day is kept in the ad_request table.
     */
    public static void request(AdPresenter presenter, String posId, int count) {
        AdPosition position = AdapterRegistry.getInstance().findPosId(posId);
        if (position == null) {
            presenter.requestFailed(new ADSuyiError(-20103, "广告位ID不存在，请检查广告位ID是否正确：" + posId));
            return;
        }
        // A limit of 0 or less means no limit. With a limit of 5, a count of 5 is refused, and a
        // count of 4 is allowed and becomes 5.
        if (position.getRequestLimit() > 0 && position.getCount() >= position.getRequestLimit()) {
            presenter.requestFailed(new ADSuyiError(-20113, "当前广告位已达到当日请求上限"));
            return;
        }
        // The count rises before the request is sent, so a request that then fails still counts.
        position.setCount(position.getCount() + 1);
        AdCacheManager.getInstance().remove(position);
        presenter.requestAd(position, count);
    }

    /**
     * Waits for the server config without keeping a released ad's presenter alive.
     */
    static class PositionTask extends WeakStringTask<AdPresenter> {

        PositionTask(AdPresenter presenter, String posId, int count) {
            super(presenter, posId, count);
        }

        @Override
        public void onResult(AdPresenter presenter, String posId, int count) {
            // Null when the presenter was collected before the config arrived; the request is then
            // dropped.
            if (presenter != null) {
                request(presenter, posId, count);
            }
        }
    }
}
