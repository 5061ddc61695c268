/*
 * Shows a banner ad inside a template view and reports its display, clicks and closes. On render
 * it picks a template type from the ad source and text, registers itself with AdViewProxy, binds
 * the ad data, and wires content click, close and long-press feedback. When built with inContainer
 * true it puts itself in the ad's container and shows the template at once. Otherwise render hands
 * this view to the render object through setAdView. Clicked and closed flags live on the render's
 * ad status, which isAdClick and isAdSkipOrClose read back.
 */
package com.calrizo.ad.banner;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.BannerAd;
import com.calrizo.ad.display.BannerRender;
import com.calrizo.ad.entity.AdSize;
import com.calrizo.ad.manager.AdViewProxy;
import com.calrizo.biz.activity.TargetViewFeedbackActivity;
import com.calrizo.biz.listener.AdInteractListener;
import com.calrizo.biz.listener.IViewLifecycleCallbacks;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.core.ad.base.AdView;
import com.calrizo.core.ad.view.banner.base.BaseAdView;
import com.calrizo.core.ad.view.banner.constant.AdConstants;
import com.calrizo.core.view.AdViewWrapper;
import com.calrizo.core.ad.view.banner.template.AdTemplateView;

import java.util.Map;

public class BannerAdView extends BaseAdView<BannerAd, BannerRender> implements AdInteractListener {

    /**
     * Main-thread handler; release removes all of its pending callbacks and messages, then drops
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdTemplateView bannerView;
    /**
     * Gives the aspect ratio that onMeasure uses to derive adHeight from the measured width.
     */
    private AdSize adSize;
    private int adWidth;
    private int adHeight;

    private IViewLifecycleCallbacks lifecycleCallbacks;

    /**
     * Makes onViewShow forward visibility and refresh at most once per view.
     */
    private boolean viewShown = false;
    /**
     * Ensures the measured size is pushed into the template only on the first layout pass.
     */
    private boolean layoutDone = false;
    private boolean inContainer;

    public BannerAdView(BannerAd ad, AdSize adSize, boolean inContainer) {
        super(ad, ad.getAutoRefresh());
        this.inContainer = inContainer;
        this.adSize = adSize;

        // Clears the container first so it holds only this view; skipped when there is no ad or no
        // container.
        if (inContainer && getAd() != null && getAd().getContainer() != null) {
            getAd().getContainer().removeAllViews();
            getAd().getContainer().addView(this);
        }
    }

    private void bindContentClick() {
        if (null != bannerView) {
            bindClickListener(bannerView.getContentView());
        }
    }

    /**
     * Falls back to DEFAULT_SOURCE when any lookup in the chain throws, such as a null render or
     * ad data.
     */
    private String getAdSourceName() {
        try {
            return getRender().getAdData().getAdSource();
        } catch (Exception e) {
            return AdConstants.DEFAULT_SOURCE;
        }
    }

    /**
     * True when title or description is non-empty; any exception in the lookup leaves it false.
     */
    private boolean hasTitleOrDesc() {
        boolean hasContent = false;
        try {
            hasContent = !TextUtils.isEmpty(getRender().getAdData().getTitle()) || !TextUtils.isEmpty(getRender().getAdData().getDesc());
        } catch (Exception e) {
        }
        return hasContent;
    }

    private void bindCloseButton() {
        if (null != bannerView && null != bannerView.getIconView()) {
            // On close, marks the status closed, empties the container, recycles this view and
            // notifies the ad with the current render.
            bannerView.getIconView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getRender() != null && getRender().getAdStatus() != null) {
                        getRender().getAdStatus().setClosed(true);
                    }
                    getAd().getContainer().removeAllViews();
                    ViewUtils.recycleViews(new View[]{BannerAdView.this});
                    getAd().onAdClose(getRender());
                }
            });
        }
    }

    private void renderAd(BannerRender render) {
        int templateType;

        // pick the template layout by ad source and text content
        if (AdConstants.SELF_SOURCE.equals(getAdSourceName()) || !hasTitleOrDesc()) {
            templateType = 4;
        } else {
            templateType = 1;
        }

        bannerView = AdTemplateView.create(getContext(), templateType, "", imageCallback);

        if (null != render) {
            // Logging follows the ad data's black-app flag and stays false when there is no ad
            // data.
            boolean isNeedLog = false;
            if (render.getAdData() != null) {
                boolean blackApp = render.getAdData().isBlackApp();
                isNeedLog = blackApp;
            }
            // Registration falls back to an empty position id when there is no ad.
            String adBlockId = getAd() != null ? getAd().getPosId() : "";
            String bidId = render.getBidId();
            AdViewProxy.getInstance().registerAd(adBlockId, bidId, "banner", 0, this, isNeedLog, render.getAdData(), false, this);
        }

        // Binding is skipped when the template, render or ad data is missing, leaving the template
        // empty.
        if (null != bannerView && getRender() != null && getRender().getAdData() != null) {
            bannerView.bindData(getRender().getAdData().getImageUrl(), getRender().getAdData().getTitle(), getRender().getAdData().getDesc(), getRender().getAdData().getAdTarget(), getRender().getAdData().getAdSource());
        }

        if (bannerView != null) {
            // Long press opens the feedback page and consumes the event only when a feedback URL
            // exists; otherwise it returns false so normal long-click handling runs.
            bannerView.setLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getRender() != null && getRender().getAdData() != null) {
                        String targetFeedBackUrl = getRender().getAdData().getFeedbackUrl();
                        if (!TextUtils.isEmpty(targetFeedBackUrl)) {
                            TargetViewFeedbackActivity.startActivity(getContext(), targetFeedBackUrl);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onViewShow() {
        // Does nothing until callbacks are registered; viewShown stays false then, so a later call
        // still reports VISIBLE and then a refresh once.
        if (null != lifecycleCallbacks && !viewShown) {
            lifecycleCallbacks.onViewVisibilityChanged(VISIBLE);
            viewShown = true;
            lifecycleCallbacks.onViewRefreshed();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Unlike onViewShow, every window visibility change is forwarded, not just the first.
        if (null == lifecycleCallbacks) {
            return;
        }

        lifecycleCallbacks.onViewVisibilityChanged(visibility);
    }

    public void showBannerView() {
        if (bannerView == null) {
            return;
        }
        // Clears earlier children so repeated calls do not stack template views.
        removeAllViews();
        boolean isFlutter = CalrizoSDK.getInstance().isFlutter();
        // Flutter hosts get a wrapper built with an explicit false flag; other hosts use the
        // one-argument constructor.
        if (isFlutter) {
            addAdView(bannerView.getTemplateView(), new AdViewWrapper(false, this), null);
        } else {
            addAdView(bannerView.getTemplateView(), new AdViewWrapper(this), null);
        }
    }

    public void render(BannerRender render) {
        // Order matters: renderAd creates bannerView, which the click and close bindings need.
        // With no ad the view is neither shown nor handed to the render.
        super.render(render);

        renderAd(render);

        bindContentClick();
        bindCloseButton();

        if (getAd() != null) {
            if (inContainer) {
                showBannerView();
            } else {
                render.setAdView(this);
            }
        }
    }

    @Override
    public void addLifecycleMonitor(IViewLifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    @Override
    public boolean isAdClick() {
        // A released ad, or a missing render or status, counts as clicked; otherwise the stored
        // clicked flag decides.
        if (getAd() != null && getAd().isReleased()) {
            return true;
        }

        if (getRender() != null && getRender().getAdStatus() != null) {
            return getRender().getAdStatus().getClicked();
        }
        return true;
    }

    @Override
    public boolean isAdSkipOrClose() {
        // Same fallback as isAdClick, but reads the closed flag.
        if (getAd() != null && getAd().isReleased()) {
            return true;
        }

        if (getRender() != null && getRender().getAdStatus() != null) {
            return getRender().getAdStatus().isClosed();
        }
        return true;
    }

    @Override
    public void onInteract(int type, Map<Object, Object> data) {
        // Same handling as a content click, but passes the interaction type and data through.
        // Nothing is recorded when the listener is missing.
        if (getAd() != null && getAd().getListener() != null && getRender() != null && getRender().getAdStatus() != null) {
            getRender().getAdStatus().setClicked(true);
            handleAdClick();
            getAd().onAdClick(this, getRender(), type, data);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Later layouts with new sizes do not re-adjust the template.
        if (!layoutDone) {
            updateSize(adWidth, adHeight);
            layoutDone = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED. Height is scaled by integer math: for an AdSize of 640x100 and width 1080,
        // 100*1080/640 = 168.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        adWidth = getMeasuredWidth();
        adHeight = adSize.getHeight() * adWidth / adSize.getWidth();

        // Passes the derived size as EXACTLY specs so the base measure uses those fixed
        // dimensions.
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(adHeight, MeasureSpec.EXACTLY));
    }

    public void updateSize(int w, int h) {
        if (bannerView != null) {
            bannerView.adjustLayout(w, h, adSize);
        }
    }

    @Override
    public View getAdView() {
        if (bannerView != null) {
            return bannerView.getContentView();
        }
        return null;
    }

    @Override
    public void release() {
        // Recycles and removes children before detaching the template, then drops pending handler
        // work.
        super.release();

        ViewUtils.recycleViews(new View[]{this});

        removeAllViews();

        if (null != bannerView) {
            bannerView.onDetached();
            bannerView = null;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void onAutoRefresh() {
        if (ad != null) {
            ad.requestAutoRefreshAd();
        }
    }

    private void bindClickListener(View clickView) {
        // Ignored entirely, with no clicked flag set, when the ad, listener, render or status is
        // missing; otherwise reports a click with type 0.
        clickView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getAd() != null && getAd().getListener() != null && getRender() != null && getRender().getAdStatus() != null) {
                    getRender().getAdStatus().setClicked(true);
                    handleAdClick();
                    getAd().onAdClick((AdView) BannerAdView.this, getRender(), 0);
                }
            }
        });
    }
}
