package com.calrizo.core.ad.view.banner.base;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.cache.AdData;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.core.ad.base.AdView;
import com.calrizo.core.view.AdViewWrapper;
import com.calrizo.listener.ImageLoadCallback;

import org.json.JSONObject;

/**
 * The view of an ad that stays on the host's screen (banner, suspend): it shows the render's
 * content, counts its exposure and, with an auto-refresh time, asks for the next ad that long
 * after it was shown.
 */
public abstract class BaseAdView<A extends AbstractAd, R extends AdInfo> extends AdView {
    protected A ad;
    protected JSONObject adConfig;
    private R render;
    /**
     * The time is in milliseconds, as postDelayed takes. 0 or less turns refreshing off.
     */
    private final long autoRefresh;
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            onAutoRefresh();
        }
    };

    /**
     * The picture of the content failed to load: the ad cannot be shown.
     */
    protected final ImageLoadCallback imageCallback = new ImageLoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
            if (render != null) {
                // The failure goes to the render's handler. Once the render is released, nothing
                // is reported.
                render.postError(-3024, "\u5e7f\u544a\u7d20\u6750\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
            }
        }
    };

    public BaseAdView(A ad, long autoRefresh) {
        // ad must not be null, because its context builds the view.
        super(ad.getContext());
        this.ad = ad;
        this.autoRefresh = autoRefresh;
    }

    public A getAd() {
        return ad;
    }

    public R getRender() {
        return render;
    }

    public void render(R render) {
        this.render = render;
        AdData adData = render == null ? null : render.getAdData();
        // Without a render or ad data, adConfig is null.
        adConfig = adData == null ? null : adData.getRenderConfig();
    }

    /**
     * The view the host or the compliance plugin treats as the ad's content.
     */
    public abstract View getAdView();

    public abstract void onAutoRefresh();

    /**
     * Shows the content inside a wrapper that reports when it is seen.
     */
    public void addAdView(View content, AdViewWrapper wrapper, ViewGroup.LayoutParams params) {
        if (content == null) {
            return;
        }
        // Android refuses a child that already has a parent, so the content is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The default layout fills the width and wraps the height.
        wrapper.addView(content, params == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : params);
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The exposure is counted on the render, which reports it once; the refresh clock starts then.
     */
    @Override
    public void onViewExpose() {
        if (render != null) {
            render.markShown(true);
        }
        // Any pending refresh is cleared so only one is ever queued, counted from the latest
        // exposure.
        removeCallbacks(refreshTask);
        if (autoRefresh > 0) {
            // For example, 30000 asks for the next ad 30 s after the show.
            postDelayed(refreshTask, autoRefresh);
        }
    }

    /**
     * Marks the click on the render's state; the ad's onAdClick then reports it.
     */
    public void handleAdClick() {
        if (render != null) {
            render.getAdStatus().setClicked(true);
        }
    }

    public void release() {
        // Cancelling stops a refresh from firing after release. imageCallback's error then reports
        // nothing.
        removeCallbacks(refreshTask);
        render = null;
    }
}
