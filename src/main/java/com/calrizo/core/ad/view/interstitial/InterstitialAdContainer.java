/*
 * Hosts an interstitial ad: layoutContent picks a template type from the ad's spec code and
 * template type, builds an InterstitialAdView controller, adds its content full-size and wires
 * click, click-event, long-click and interaction listeners that route to the AdWidget. Lifecycle
 * callbacks (expose, show, focus changes, release) are forwarded to the controller or widget
 * behind null checks. setDisplayMode and showBanner only store values used at the next build.
 */
package com.calrizo.core.ad.view.interstitial;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.biz.activity.TargetViewFeedbackActivity;
import com.calrizo.biz.listener.ClickEventListener;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.ScreenUtils;
import com.calrizo.biz.widget.AdWidget;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.base.InterstitialTemplate;
import com.calrizo.ad.interstitial.template.InterstitialAdView;
import com.calrizo.core.data.AdCacheEntry;
import com.calrizo.ad.cache.AdData;
import com.calrizo.core.event.click.AdClickInfo;
import com.calrizo.ad.manager.AdManager2;

/**
 * 插屏模板
 */
public class InterstitialAdContainer extends InterstitialTemplate {
    private InterstitialAdView adController;
    private int layoutType;
    private ViewGroup contentContainer;
    private int padding;
    private final AdData adInfo;
    private final AdWidget adWidget;

    public InterstitialAdContainer(InterstitialAd interstitialAd, InterstitialRender render,
                                   AdData adInfo, AdWidget adWidget) {
        super(interstitialAd);
        setRender(render);
        this.adInfo = adInfo;
        this.adWidget = adWidget;
        refreshText();
    }

    /**
     * Returns the ad's template type, or 2 when reading it throws, for instance when adInfo is
     * null.
     */
    private int loadCoverImage() {
        int templateType;
        try {
            templateType = adInfo.getTemplateType();
        } catch (Exception e) {
            return 2;
        }
        return templateType;
    }

    /**
     * The three style helpers each map template type 4 to one value and every other type to
     * another: 2/1 here, 7/6 for spec 0002 and 8/9 for spec 0003.
     */
    private int isSpecialStyle() {
        return loadCoverImage() == 4 ? 2 : 1;
    }

    private int isSecondaryStyle() {
        return loadCoverImage() == 4 ? 7 : 6;
    }

    /**
     * Falls back to spec code "0001", which selects the default style, when the spec cannot be
     * read.
     */
    private String getSpecCode() {
        String interstitialSpecCode;

        try {
            interstitialSpecCode = adInfo.getSpec().getCode();
        } catch (Exception e) {
            return "0001";
        }
        return interstitialSpecCode;
    }

    private int getTertiaryStyle() {
        return loadCoverImage() == 4 ? 8 : 9;
    }

    private void initTargetView() {
        // 按规格编码选择插屏模板类型
        int templateType;
        String str = getSpecCode();
        // E.g. spec "0003" with template type 4 gives 8, "0002" with type 3 gives 6, and any
        // unlisted code gives 2 or 1.
        switch (str) {
            case "0002":
                templateType = isSecondaryStyle();
                break;
            case "0003":
                templateType = getTertiaryStyle();
                break;
            default:
                templateType = isSpecialStyle();
                break;
        }
        // layoutType and padding are read during this build, so setDisplayMode and showBanner must
        // be called before layoutContent to take effect.
        adController = InterstitialAdView.create(this, templateType,
                getRender(), adView, adWidget.isHotAreaEnabled(), layoutType);

        adController.setClickListener(clickListener);
        adController.setClickEventListener(adClickListener);
        adController.setInteractionListener(adWidget.getInteractionListener());
        adController.setLongClickListener(longClickListener);
        adController.setViewType(getRender().getPosType());
        adController.setPaddingValue(padding);
        adController.refreshAll();
        adController.refreshLayout();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The content view fills this container, then is sized to the full screen before the
        // banner container is created and conditionally registered as clickable.
        addView(adController.createContentView(), rl);
        adController.onSizeChanged(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        contentContainer = adController.createBannerContainer();
        updateContentView();

        // Every view the controller reports as clickable is given the single-click listener,
        // replacing any click listener set on it before.
        if (adController.getClickableViews() != null) {
            for (int i = 0; i < adController.getClickableViews().size(); i++) {
                ((View) adController.getClickableViews().get(i)).setOnClickListener(clickListener);
            }
        }
    }

    private void createBinder() {
    }

    private void updateContentView() {
        if (abstractAd != null) {
            String posId = ((InterstitialAd) abstractAd).getPosId();
            AdCacheEntry cacheEntry = AdManager2.getInstance().getCacheEntry(posId);
            // The banner container becomes clickable only while this position's cache entry exists
            // and has not expired; a missing ad or controller also skips it.
            if (cacheEntry != null && !cacheEntry.isExpired() && adController != null && contentContainer != null) {
                adController.addClickable(contentContainer);
            }
        }
    }

    /**
     * Used by the single-click listener: hides the hot area first, then forwards the click to the
     * widget's listener if one is set.
     */
    private void handleClick(View clickable) {
        if (adController != null) {
            adController.dismissHotArea();
        }
        if (adWidget != null && adWidget.getClickListener() != null) {
            adWidget.getClickListener().onSingleClick(clickable);
        }
    }

    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View clickable) {
            handleClick(clickable);
        }
    };

    /**
     * Same order for detailed click events: dismiss the hot area, then pass the view, integer and
     * click info through unchanged.
     */
    private ClickEventListener adClickListener = new ClickEventListener() {
        @Override
        public void onClick(View view, int i, AdClickInfo adClickInfo) {
            if (adController != null) {
                adController.dismissHotArea();
            }
            if (adWidget != null && adWidget.getClickEventListener() != null) {
                adWidget.getClickEventListener().onClick(view, i, adClickInfo);
            }
        }
    };

    /**
     * Long press opens the feedback screen for the ad's trace id and consumes the event; with no
     * render or an empty trace id it returns false so normal handling continues.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (adRender != null) {
                String traceId = ((InterstitialRender) adRender).getAdData().getAdTraceId();
                if (!TextUtils.isEmpty(traceId)) {
                    TargetViewFeedbackActivity.startActivity(getContext(), traceId);
                    return true;
                }
            }
            return false;
        }
    };

    public void layoutContent() {
        // The only path that builds the controller; until it runs, the controller-guarded
        // callbacks below do nothing.
        initTargetView();
    }

    public void refreshText() {
        createBinder();
    }

    public void refreshView() {
        refreshContent();
    }

    @Override
    public void onViewExpose() {
        super.onViewExpose();
        if (adController != null) {
            adController.scheduleCoverShow();
            adController.pauseInteraction();
        }
    }

    @Override
    public void onViewShow() {
        super.onViewShow();
        if (adWidget != null) {
            adWidget.onViewShow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (adController != null) {
                adController.onFocusGained();
            }
        } else {
            if (adController != null) {
                adController.onFocusLost();
            }
        }
    }

    @Override
    public void onExpose() {
        super.onExpose();
        if (adWidget != null) {
            adWidget.onViewHide();
        }
    }

    @Override
    public void release() {
        super.release();
        if (adController != null) {
            // Nulling the controller after destroy makes later focus and expose callbacks skip it
            // and onEnd return null.
            adController.destroy();
            adController = null;
        }
    }

    public InterstitialAdView onEnd() {
        return adController;
    }

    public void setDisplayMode(int mode) {
        layoutType = mode;
    }

    public void showBanner(int padding) {
        this.padding = padding;
    }
}
