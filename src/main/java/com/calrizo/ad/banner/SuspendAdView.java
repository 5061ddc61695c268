/*
 * Shows a floating ad and builds its content view when render is called, copying in settings
 * stored earlier by the setters. It then wires close, click and long-press feedback handlers, and
 * either lays the content out in this view at once or passes this view to the impl as a flow
 * renderer. The close and click handlers set flags on the render's ad status, and isAdClick and
 * isAdSkipOrClose read those flags back. Registered lifecycle callbacks receive window visibility
 * changes and one refresh notice on first show.
 */
package com.calrizo.ad.banner;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.SuspendAd;
import com.calrizo.biz.activity.TargetViewFeedbackActivity;
import com.calrizo.biz.listener.AdInteractListener;
import com.calrizo.biz.listener.IViewLifecycleCallbacks;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.ad.display.SuspendAdImpl;
import com.calrizo.core.ad.view.banner.base.BaseAdView;
import com.calrizo.core.ad.view.style.config.AdLayoutConfig;
import com.calrizo.core.ad.view.style.config.AdMotionConfig;
import com.calrizo.core.ad.view.widget.suspend.SuspendAdContentView;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.manager.AdViewProxy;
import com.calrizo.core.view.AdViewWrapper;

import java.util.Map;

public class SuspendAdView extends BaseAdView<SuspendAd, SuspendAdImpl> implements AdInteractListener {
    /**
     * These motion, layout, offset and gap values are only held here until setupAdContent copies
     * them into a new content view, so they must be set before render to have any effect.
     */
    private float shakeSensitivity;
    private String shakeHint;
    private boolean autoPlay;
    private boolean muted;
    private AdMotionConfig gestureConfig;
    private AdMotionConfig motionConfig;
    private AdLayoutConfig layoutConfig;
    private int offsetX;
    private int offsetY;
    private boolean offsetEnabled;
    private int gapX;
    private int gapY;
    private boolean gapEnabled;

    /**
     * Once set, the custom view takes priority over contentView in getAdView.
     */
    private View customView;
    private SuspendAdContentView contentView;
    /**
     * Guards onViewShow so the refresh notice fires at most once per instance, because nothing in
     * this class resets it.
     */
    private boolean refreshed = false;
    private IViewLifecycleCallbacks lifecycleCallbacks;
    private boolean inContainer;
    private int styleType;
    private int containerWidth;
    private int containerHeight;
    private boolean closeable;
    private String sourceTag;
    private int refreshMode;

    /**
     * When inContainer is set and the ad has a container, this records the container's size for
     * the content view and replaces every existing child of the container with this view.
     */
    public SuspendAdView(SuspendAd ad, boolean inContainer, int styleType, boolean closeable, String sourceTag, int refreshMode) {
        super(ad, ad.getAutoRefreshMillisecond());
        this.inContainer = inContainer;
        this.styleType = styleType;
        this.closeable = closeable;
        this.sourceTag = sourceTag;
        this.refreshMode = refreshMode;
        if (inContainer) {
            if (getAd() != null && getAd().getContainer() != null) {
                this.containerWidth = getAd().getContainerWidth();
                this.containerHeight = getAd().getContainerHeight();
                getAd().getContainer().removeAllViews();
                getAd().getContainer().addView(this);
            }
        }
    }

    @Override
    public void onAutoRefresh() {
        AbstractAd ad = this.ad;
        if (ad != null) {
            ((SuspendAd) ad).requestAutoRefreshAd();
        }
    }

    @Override
    public View getAdView() {
        // A custom view wins over the built-in content, and null is returned when neither exists.
        if (customView != null) {
            return customView;
        } else if (contentView != null) {
            return contentView.getContentView();
        }
        return null;
    }

    public void setOffset(int offsetX, int offsetY, boolean isOffsetEnable) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetEnabled = isOffsetEnable;
    }

    public void setMotionParams(float sensitivity, String hint, boolean autoPlay, boolean muted, AdMotionConfig config) {
        this.shakeSensitivity = sensitivity;
        this.shakeHint = hint;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.gestureConfig = config;
    }

    @Override
    public void render(SuspendAdImpl suspendAdImpl) {
        // setupAdContent must run before bindContent and bindCloseClick, because both do nothing
        // while contentView is null.
        super.render(suspendAdImpl);
        setupAdContent(suspendAdImpl);
        bindContent();
        bindCloseClick();
        if (getAd() != null) {
            // Inside a container the content is added now; otherwise nothing is added here and the
            // impl only receives this view through setFlowRenderer.
            if (this.inContainer) {
                renderContent();
            } else {
                suspendAdImpl.setFlowRenderer(this);
            }
        }
    }

    private void bindCloseClick() {
        if (contentView != null && contentView.getCloseView() != null) {
            contentView.getCloseView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The closed flag is set first so that isAdSkipOrClose reports true. The
                    // container is cleared and this view detached before the ad is told about the
                    // close.
                    if (getRender() != null && getRender().getAdStatus() != null) {
                        getRender().getAdStatus().setClosed(true);
                    }
                    if (getAd().getContainer() != null) {
                        getAd().getContainer().removeAllViews();
                    }
                    ViewUtils.detachViews(new View[]{SuspendAdView.this});
                    getAd().onAdClose(getRender());
                }
            });
        }
    }

    private void setupAdContent(SuspendAdImpl suspendAdImpl) {
        // style 5 has no built-in content view
        if (styleType == 5) {
            return;
        }
        contentView = SuspendAdContentView.create(getContext(), styleType, adConfig);
        contentView.setAutoPlay(autoPlay);
        contentView.setCloseable(closeable);
        contentView.setSourceTag(sourceTag);
        contentView.setRefreshMode(refreshMode);
        contentView.setMotionParams(shakeSensitivity, shakeHint, autoPlay, muted, gestureConfig);
        contentView.setMotionConfig(motionConfig);
        contentView.setLayoutConfig(layoutConfig);
        contentView.setContainerSize(containerWidth, containerHeight);
        contentView.setOffset(offsetX, offsetY, offsetEnabled);
        contentView.setGap(gapX, gapY, gapEnabled);

        if (suspendAdImpl != null) {
            AdData adData = suspendAdImpl.getAdData();
            // With no ad data these defaults stay: an empty slide value and no skip.
            String slideValue = "";
            boolean skipVideo = false;
            if (adData != null) {
                skipVideo = suspendAdImpl.getAdData().isSkipVideo();
                slideValue = suspendAdImpl.getAdData().getSlideValue();
            }
            String posId = "";
            if (getAd() != null) {
                posId = getAd().getPosId();
            }

            String adKey = suspendAdImpl.getAdKey();
            // If the slide value is not "FORCE_LISTEN", a pst ad forces skipVideo to false. If it
            // is, skipVideo keeps the data's value and firstForceReward comes from the ad. For
            // example, a forced ad whose getFirstForce is false registers with false.
            boolean viewFlag = "FORCE_LISTEN".equals(slideValue);
            boolean firstForceReward = true;
            if (!viewFlag) {
                if (getAd() != null && getAd().getIsPst()) {
                    skipVideo = false;
                }
            } else {
                if (getAd() != null) {
                    firstForceReward = getAd().getFirstForce();
                }
            }
            AdViewProxy.getInstance().registerAd(posId, adKey, "flow", 3, this, skipVideo, suspendAdImpl.getAdData(), firstForceReward, this);
        }
        // The texts and icons are read from the render's ad data, not from suspendAdImpl, and are
        // left unset when either is missing.
        if (getRender() != null && getRender().getAdData() != null) {
            contentView.setAdContent(getRender().getAdData().getImageUrl(), getRender().getAdData().getTitle(),
                    getRender().getAdData().getDesc(), getRender().getAdData().getAdTarget(),
                    getRender().getAdData().getAdSource(), getRender().getAdData().getAppIconUrl());
        }
        // The long press is consumed (true) only when a non-empty feedback URL opens the feedback
        // page; otherwise false lets default handling continue.
        contentView.setFeedbackListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getRender() != null && getRender().getAdData() != null) {
                    String url = getRender().getAdData().getFeedbackUrl();
                    if (!TextUtils.isEmpty(url)) {
                        TargetViewFeedbackActivity.startActivity(getContext(), url);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    public void renderContent() {
        if (contentView == null) {
            return;
        }

        // Old children are cleared first so that repeated calls do not stack copies of the layout.
        removeAllViews();

        AdViewWrapper container;
        // The wrapper's first argument is false under Flutter and true otherwise; the content
        // layout is added at wrap_content size.
        if (CalrizoSDK.getInstance().isFlutter()) {
            container = new AdViewWrapper(false, this);
        } else {
            container = new AdViewWrapper(true, this);
        }

        addAdView(contentView.getLayout(), container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null view is ignored and keeps any previous custom view. Layout params already on the view
     * are kept, and wrap_content is used only when it has none.
     */
    public void setCustomView(View customView) {
        if (customView == null) {
            return;
        }
        this.customView = customView;
        removeAllViews();
        AdViewWrapper wrapper;
        if (CalrizoSDK.getInstance().isFlutter()) {
            wrapper = new AdViewWrapper(false, this);
        } else {
            wrapper = new AdViewWrapper(true, this);
        }
        ViewGroup.LayoutParams lp = customView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addAdView(customView, wrapper, lp);
    }

    @Override
    public void addLifecycleMonitor(IViewLifecycleCallbacks callbacks) {
        this.lifecycleCallbacks = callbacks;
    }

    private void bindContent() {
        if (contentView != null) {
            bindViewClick(contentView.getContentView());
        }
    }

    private void bindViewClick(View view) {
        view.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A click counts only when the ad has a listener and a render with a status. The
                // clicked flag is set before handleAdClick and before onAdClick, which is called
                // with type 0.
                if (getAd() != null && getAd().getListener() != null && getRender() != null && getRender().getAdStatus() != null) {
                    //是否点击
                    getRender().getAdStatus().setClicked(true);
                    handleAdClick();
                    getAd().onAdClick(SuspendAdView.this, getRender(), 0);
                }
            }
        });
    }

    @Override
    public boolean isAdClick() {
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
        // The same rule applies as in isAdClick, but the closed flag is read instead.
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
        // The guard is the same as for a plain click. The clicked flag is set and handleAdClick
        // runs before the data map is read.
        if (getAd() != null && getAd().getListener() != null && getRender() != null && getRender().getAdStatus() != null) {
            //是否点击
            getRender().getAdStatus().setClicked(true);
            handleAdClick();
            try {
                // a positive value under key 0 marks the ad as pst and first-force
                if (data.containsKey(0) && data.get(0) instanceof Integer) {
                    if (((int) data.get(0)) > 0) {
                        if (ad != null) {
                            ((SuspendAd) ad).setIsPst();
                            ((SuspendAd) ad).setFirstForce();
                        }
                    }
                }
                // Only the presence of key 9 matters, not its value.
                if (data.containsKey(9)) {
                    getRender().setInteracted(true);
                }
            } catch (Exception e) {
            }
            // Any exception while reading the map is swallowed, so onAdClick is still called with
            // the original type and data.
            getAd().onAdClick(this, getRender(), type, data);
        }
    }

    @Override
    public void onViewShow() {
        // On first show the callbacks get VISIBLE and then a refresh notice; later shows send
        // nothing.
        if (lifecycleCallbacks != null && !refreshed) {
            lifecycleCallbacks.onViewVisibilityChanged(View.VISIBLE);
            refreshed = true;
            lifecycleCallbacks.onViewRefreshed();
        }
    }

    @Override
    public void release() {
        // The base release runs first. This view is then detached and emptied, and both views are
        // dropped so getAdView returns null afterwards.
        super.release();
        ViewUtils.detachViews(new View[]{SuspendAdView.this});
        removeAllViews();
        customView = null;
        if (contentView != null) {
            contentView.release();
            contentView = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (lifecycleCallbacks == null) {
            return;
        }
        // Every window visibility change is forwarded, without the once-only guard used in
        // onViewShow.
        lifecycleCallbacks.onViewVisibilityChanged(visibility);
    }

    public void setMotionConfig(AdMotionConfig config) {
        this.motionConfig = config;
    }

    public void setLayoutConfig(AdLayoutConfig config) {
        this.layoutConfig = config;
    }

    /**
     * Despite the parameter names, this stores only the gap values, which are kept separate from
     * the values set by setOffset.
     */
    public void setGap(int offsetX, int offsetY, boolean isOffsetEnable) {
        this.gapX = offsetX;
        this.gapY = offsetY;
        this.gapEnabled = isOffsetEnable;
    }
}
