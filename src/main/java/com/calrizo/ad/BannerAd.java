package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.calrizo.ad.banner.BannerAdView;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.display.BannerRender;
import com.calrizo.ad.entity.AdSize;
import com.calrizo.ad.listener.BannerAdListener;
import com.calrizo.ad.manager.AdCacheManager;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.BannerAdPresenter;
import com.calrizo.core.ad.base.AbstractAd;

/**
 * A banner position. Each delivered banner comes as a BannerAdInfo whose view the host adds to its
 * container before render; the banner does not refresh itself (the host's aggregator does).
 */
public class BannerAd extends AbstractAd<BannerAdListener> {
    /**
     * Used when there is no ad data, or when it gives a width or height of zero or less.
     */
    private static final AdSize DEFAULT_SIZE = new AdSize(640, 100);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdPresenter presenter;

    public BannerAd(Context context) {
        super(context);
    }

    /**
     * The host places the banner's view itself, so the banner has no container of its own.
     */
    public ViewGroup getContainer() {
        return null;
    }

    /**
     * 0: the banner never schedules a refresh of its own.
     */
    public long getAutoRefresh() {
        return 0;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new BannerAdPresenter(this, handler);
        return presenter;
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        // The render is built even when presenter is already null after release; only onAdReceive
        // is then skipped.
        BannerRender render = new BannerRender(adCache, presenter);
        AdData adData = render.getAdData();
        // Both sides must be positive to replace the default. For example, a 0x100 ad falls back
        // to 640x100.
        AdSize size = adData != null && adData.getWidth() > 0 && adData.getHeight() > 0
                ? new AdSize(adData.getWidth(), adData.getHeight()) : DEFAULT_SIZE;
        BannerAdView view = new BannerAdView(this, size, false);
        view.render(render);
        if (presenter != null) {
            presenter.onAdReceive(render);
        }
    }

    /**
     * A refresh is asked only while ads are cached; with none the refresh fails at once.
     */
    public void requestAutoRefreshAd() {
        if (AdCacheManager.getInstance().isEmpty()) {
            // Fails with code -3023 and returns without starting a request.
            onAdFailed(-3023, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
        } else {
            requestAd(true);
        }
    }

    @Override
    public void release() {
        super.release();
        // Drops anything still queued on the main-thread handler, so nothing reaches the presenter
        // after release.
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
