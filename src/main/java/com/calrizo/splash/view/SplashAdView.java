/*
 * Builds and runs one splash ad view from an AdData record. The constructor saves the image URL,
 * ad id and video flag, then requests the image from AdImagePreloader at once. initAdView then
 * builds the content: a base layout, widgets chosen by the splash style code, an app-info
 * disclaimer, and click areas. startAd adds the feedback overlay, loads the image into iconView
 * and starts any video. Both steps read inflatedView and iconView, so initAdView must run before
 * startAd. All click paths end in handleClick, which the clickHandled flag guards until window
 * focus returns; releaseAd tears everything down and drops the preloaded image.
 */
package com.calrizo.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.SplashAd;
import com.calrizo.biz.activity.TargetViewFeedbackActivity;
import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.listener.ClickEventListener;
import com.calrizo.biz.listener.ImageLoadListener;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.ClickableTextUtils;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewStyleUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.biz.widget.AdVideoView;
import com.calrizo.biz.widget.InterstitialWidget;
import com.calrizo.biz.widget.LinkTextView;
import com.calrizo.biz.widget.SplashBottomBanner;
import com.calrizo.biz.widget.SplashContainer;
import com.calrizo.biz.widget.SplashInteractWidget;
import com.calrizo.biz.widget.SplashTipView;
import com.calrizo.biz.widget.feedback.FeedbackView;
import com.calrizo.biz.widget.gravityrotation.GravityHelper;
import com.calrizo.biz.widget.gravityrotation.GravityRotationView;
import com.calrizo.biz.widget.interstitial.BaseInteractionView;
import com.calrizo.biz.widget.interstitial.SlideBannerView;
import com.calrizo.ad.display.SplashAdImpl;
import com.calrizo.core.ad.render.splash.base.BaseSplashView;
import com.calrizo.ad.cache.AdData;
import com.calrizo.core.data.AdInfo;
import com.calrizo.ad.cache.BaseAdInfo;
import com.calrizo.core.event.AdEventManager;
import com.calrizo.core.event.model.AdClickInfo;
import com.calrizo.ad.manager.AdImagePreloader;
import com.calrizo.core.media.video.config.DefaultVideoConfig;
import com.calrizo.core.media.video.config.HighQualityVideoConfig;
import com.calrizo.resources.ColorRes;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.NotificationViewRes;
import com.calrizo.resources.SplashNativeAdapterRes;
import com.calrizo.resources.SplashViewRes;
import com.calrizo.resources.StringRes;

/**
 * Splash view filled in stages: constructor, initAdView, startAd, then releaseAd. The fields below
 * hold the views each stage creates so later stages and releaseAd can reach them.
 */
public class SplashAdView extends BaseSplashView {

    private final AdData adData;
    private ImageView iconView;
    private View inflatedView;
    private final SplashContainer container;
    protected BaseInteractionView contentView;
    protected SplashInteractWidget splashLayout;
    private GravityHelper gravityHelper;
    private GravityRotationView rightGravityView;
    private GravityRotationView leftGravityView;
    private FeedbackView feedbackView;
    private SplashTipView sideView;
    private SplashBottomBanner bottomView;
    private AdVideoView videoView;
    /**
     * Created in setupAdStyle before either widget builder runs, because both builders take it.
     * For interaction type 7 it fills the icon, title and description of the ready view.
     */
    BaseInteractionView.ViewReadyListener bindListener;
    /**
     * Set only through setAdType and read only as the click-area argument in bindClickAreas. The
     * widget builders use local values taken from adData instead.
     */
    private int adType;
    /**
     * When true, a tip view created by showTipView starts paused.
     */
    private boolean paused = false;
    /**
     * Set by the first handled click so later clicks are ignored; onWindowFocusChanged clears it
     * when focus returns.
     */
    private boolean clickHandled;
    /**
     * Measured in initStatusBar; createCloseLayoutParams subtracts it from the top margin for
     * non-immersive ads.
     */
    private int statusBarHeight;
    private boolean isVideo;
    private String imageUrl;
    private String adId;
    /**
     * Three gradient backgrounds; showDefaultLayout picks one index at random.
     */
    private final int[] backgroundResIds = {
            DrawableRes.splashGradient1,
            DrawableRes.splashGradient2,
            DrawableRes.splashGradient3
    };

    /**
     * Calls loadAdData last, so the image request starts at construction, before initAdView builds
     * any views.
     */
    public SplashAdView(SplashAd splashAd, SplashAdImpl splashAdImpl, AdData adData, SplashContainer container) {
        super(splashAd, splashAdImpl);
        this.adData = adData;
        this.container = container;
        this.isVideo = adData.isVideo();
        if (isVideo && adData instanceof BaseAdInfo) {
            ((BaseAdInfo) adData).getVideoUrl();
        }
        this.imageUrl = adData.getImageUrl();
        // A missing id becomes an empty string, so the adId.equals checks in dismissContainer and
        // handleAdError have a non-null receiver.
        this.adId = TextUtils.isEmpty(adData.getAdId()) ? "" : adData.getAdId();
        loadAdData();
    }

    /**
     * Builds the clickable app-info text, and tapping its link calls container.onLeave. For
     * interaction type 7 with a container, the text goes into the container through
     * addDownloadInfo. Otherwise it is pinned to the bottom of this view. Any exception is
     * swallowed and leaves no disclaimer.
     */
    private void addDisclaimerView() {
        try {
            String styleCode = getAdStyleCode();
            if (adData != null && adData.hasAppInfo()) {
                AdInfo adInfo = adData.getAppInfo();
                if (adInfo == null || adInfo.isAllEmpty()) {
                    return;
                }
                SpannableStringBuilder builder = ClickableTextUtils.createSpannable(getContext(),
                        adInfo, false, new ClickableTextUtils.SpannableClickListener() {
                            @Override
                            public void onClick() {
                                if (container != null) {
                                    container.onLeave();
                                }
                            }
                        }, false);
                LinkTextView adDisclaimerView = new LinkTextView(getContext());
                adDisclaimerView.setTextSize(8);
                adDisclaimerView.setTextColor(0xCCFFFFFF);
                // Style "0002" keeps the text without the background color.
                if (!"0002".equals(styleCode)) {
                    adDisclaimerView.setBackgroundResource(ColorRes.splashDownloadInfoColor);
                }
                adDisclaimerView.setText(builder);
                // The early return keeps the text out of this view once it has been placed in the
                // container.
                if (adData.getInteractionType() == 7 && container != null) {
                    addDownloadInfo(adDisclaimerView);
                    return;
                }
                adDisclaimerView.setPadding(DensityUtils.dp2px(15), DensityUtils.dp2px(5), DensityUtils.dp2px(67), DensityUtils.dp2px(15));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
                layoutParams.addRule(12);
                adDisclaimerView.setLayoutParams(layoutParams);
                addView(adDisclaimerView);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Used for style "0002". It builds an InterstitialWidget in a full-size overlay with a bottom
     * margin of one third of the screen height; for example, a 2400px screen gives 800px. Its
     * listener can add the click hint or reveal the bottom banner. With no splash ad or data, the
     * banner is revealed without its icon instead.
     */
    private void showSplashWidget() {
        if (getSplashAd() == null || adData == null) {
            showBannerCloseView(false);
            return;
        }
        int adType = adData.getInteractionType();
        int adStyle = adData.getInteractionStyle();
        RelativeLayout adLayout = new RelativeLayout(getContext());
        addView(adLayout, new RelativeLayout.LayoutParams(-1, -1));
        splashLayout = new SplashInteractWidget.WidgetBuilder<>(InterstitialWidget.class)
                .setContainer(adLayout).setScene("splash").setInteractionType(adType).setInteractionStyle(adStyle)
                .setWidth(-2).setHeight(-2).setBottomMargin(DensityUtils.getScreenHeight() / 3).setClickListener(clickListener)
                .setActionText(adData.getActionText()).setInteractionConfig(adData.getInteractionConfig())
                .setSensorDisabled(getSplashAd().sensorDisable()).setSensitivity(100)
                .setInterstitialMode(true).setStyle(new InterstitialStyleBean())
                .setShowCloseView(true).setClickable(true).setViewReadyListener(this.bindListener).build();
        ((InterstitialWidget) splashLayout).setInterstitialListener(new InterstitialWidget.InterstitialListener() {
            @Override
            public void onShowClickHint() {
                addClickHintView();
            }

            @Override
            public void onShowBanner(boolean showIcon) {
                showBannerCloseView(showIcon);
            }
        });
        // The widget is rendered before it is started.
        splashLayout.render();
        splashLayout.start();
    }


    /**
     * Shows the tip view with the ad's action text and icon id -1.
     */
    private void showTitleLayer() {
        showTipView(getAdTitle(), -1);
    }

    /**
     * Despite its name, adds a FeedbackView, and only when the feedback list is non-empty. Any
     * feedback click reaches handleClick with action type 999. For interaction type 7 the overlay
     * goes into the container, and the container's close view is then brought to the front so the
     * overlay does not cover it.
     */
    private void showSideView() {
        if (adData == null || adData.getFeedbackList() == null || adData.getFeedbackList().size() == 0) {
            return;
        }
        feedbackView = new FeedbackView(getContext());
        feedbackView.setFeedbackList(adData.getFeedbackList());
        feedbackView.setClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view, int actionType, AdClickInfo clickInfo) {
                handleClick(999);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        if (adData.getInteractionType() == 7 && this.container != null) {
            this.container.addView(feedbackView, layoutParams);
            View closeView = this.container.getCloseView();
            if (closeView != null) {
                closeView.bringToFront();
            }
        } else {
            addView(feedbackView, layoutParams);
        }
    }

    /**
     * Called for style "0003" after showInteractWidget has created sideView. The left view comes
     * from the tip view; the right view comes from getGravityView, which only the image layout
     * creates. Binding happens only when both exist, so for material type 4 (default layout)
     * nothing is bound. Skipped entirely when sensors are disabled.
     */
    private void updateGravityRotation() {
        if (isSensorDisabled()) {
            return;
        }
        if (sideView != null && leftGravityView == null) {
            leftGravityView = sideView.getGravityView();
        }
        if (gravityHelper == null) {
            gravityHelper = new GravityHelper(getContext());
        }
        // The two views get opposite reversal so they rotate in mirrored directions under the same
        // sensor input.
        if (leftGravityView != null && rightGravityView != null) {
            leftGravityView.setReversed(false);
            rightGravityView.setReversed(true);
            gravityHelper.start();
            gravityHelper.bind(leftGravityView, rightGravityView);
        }
    }

    /**
     * Used for styles "0001" and "0003". For interaction type 6 the tip view gets the shake icon
     * and prefixed text unless sensors are disabled, and the widget's close view is hidden. Every
     * other type gets the plain tip view. With no splash ad or data, only the plain tip view is
     * shown.
     */
    private void showInteractWidget() {
        if (getSplashAd() == null || adData == null) {
            showTitleLayer();
            return;
        }
        int adType = adData.getInteractionType();
        int adStyle = adData.getInteractionStyle();
        RelativeLayout adLayout = new RelativeLayout(getContext());
        addView(adLayout, new RelativeLayout.LayoutParams(-1, -1));
        boolean isShowCloseView = true;
        if (adType == 6) {
            if (getSplashAd().sensorDisable()) {
                showTitleLayer();
            } else {
                showTipView("摇一摇或" + getAdTitle(), DrawableRes.shakePhoneIcon);
            }
            isShowCloseView = false;
        } else {
            showTitleLayer();
        }

        splashLayout = new SplashInteractWidget.WidgetBuilder<>(SplashInteractWidget.class).
                setContainer(adLayout).setScene("splash").setInteractionType(adType).setInteractionStyle(adStyle)
                .setWidth(-2).setHeight(-2).setBottomMargin(DensityUtils.getScreenHeight() / 3).setClickListener(clickListener)
                .setActionText(adData.getActionText()).setInteractionConfig(adData.getInteractionConfig()).setSensorDisabled(getSplashAd().sensorDisable())
                .setSensitivity(150).setStyle(new InterstitialStyleBean()).setShowCloseView(isShowCloseView).setClickable(true).setViewReadyListener(this.bindListener).build();
        splashLayout.render();
        splashLayout.start();
    }

    /**
     * Base layout for material type 4. The media box width is the screen width minus 76dp, and its
     * height is 9/16 of that. For example, 1080px at density 3 gives 1080 - 228 = 852 wide and 852
     * * 9 / 16 = 479 high, with integer division. An empty description falls back to the title.
     */
    private void showDefaultLayout() {
        if (adData == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(SplashNativeAdapterRes.nativeSplashLayout, this, false);
        LinearLayout contentLayout = inflatedView.findViewById(SplashNativeAdapterRes.splashAdContentLayout);
        ViewStyleUtils.setRoundBackground(contentLayout, "#ffffff", 16f);
        int padding = DensityUtils.dp2px(76);
        int layoutWidth = getContext().getResources().getDisplayMetrics().widthPixels - padding;
        RelativeLayout containerLayout = inflatedView.findViewById(SplashNativeAdapterRes.splashContainerLayout);
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        containerParams.width = layoutWidth;
        containerParams.height = layoutWidth * 9 / 16;
        containerLayout.setLayoutParams(containerParams);
        iconView = inflatedView.findViewById(SplashNativeAdapterRes.splashImageView);
        TextView descText = inflatedView.findViewById(SplashNativeAdapterRes.splashDescText);
        String desc = adData.getDesc();
        boolean isDescEmpty = TextUtils.isEmpty(desc);
        descText.setText(isDescEmpty ? adData.getTitle() : adData.getDesc());

        // Math.random() is in [0,1); times 3 gives [0,3), and the cast truncates to 0, 1 or 2,
        // always a valid index into the three-entry array.
        int defaultBgIndex = (int) (0 + Math.random() * (2 - 0 + 1));
        setBackgroundResource(backgroundResIds[defaultBgIndex]);
        addView(inflatedView);
    }

    /**
     * The long-click area opens the feedback page and calls onLeave only when a feedback URL
     * exists. Otherwise it returns false, so the long press is not consumed. The click-area size
     * argument is 25 when there is no splash ad or it is not immersive, and 50 when it is
     * immersive; the last argument is true for interaction type 7.
     */
    private void bindClickAreas() {
        if (adData != null && !TextUtils.isEmpty(adData.getLongClickArea())) {
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (adData != null && !TextUtils.isEmpty(adData.getFeedbackUrl())) {
                        TargetViewFeedbackActivity.startActivity(getContext(), adData.getFeedbackUrl());
                        if (container != null) {
                            container.onLeave();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            ViewUtils.addLongClickArea(adData.getLongClickArea(), this, 20, longClickListener);
        }

        if (adData != null && !TextUtils.isEmpty(adData.getClickArea())) {
            ViewUtils.addClickArea(adData.getClickArea(), this, getSplashAd() == null || !getSplashAd().isImmersive() ? 25 : 50, 20, adType, adData.getInteractionType() == 7);
        }
    }

    /**
     * Called from the InterstitialWidget listener; the hint sits horizontally centered 75dp above
     * the bottom.
     */
    private void addClickHintView() {
        TextView textView = new TextView(getContext());
        textView.setText("\u70b9\u51fb\u524d\u5f80\u4e09\u65b9\u5e94\u7528\u6216\u67e5\u770b\u8be6\u60c5\u9875");
        textView.setTextSize(18);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        layoutParams.bottomMargin = DensityUtils.dp2px(75);
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }

    /**
     * Creates the 36dp bottom banner once; tapping the banner reaches handleClick with action 0.
     * It must run before showSplashWidget, because showBannerCloseView does nothing while
     * bottomView is null.
     */
    private void showBottomBanner() {
        if (bottomView == null) {
            bottomView = new SplashBottomBanner(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(12);
            bottomView.setLayoutParams(layoutParams);
            addView(bottomView);
            bottomView.setBannerHeight((long) DensityUtils.dp2px(36));
            bottomView.initView();
            bindViewClick(bottomView, true);
        }
    }

    private void showImageLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(SplashViewRes.splashViewLayout, this, false);
        iconView = inflatedView.findViewById(SplashViewRes.splashImageView);
        // For style "0003" the inflated layout is wrapped in the gravity rotation view, and the
        // wrapper is added instead.
        addView("0003".equals(getAdStyleCode()) ? getGravityView() : inflatedView);
    }

    /**
     * Acts only while the container still shows this ad's id, so callbacks for a replaced ad
     * change nothing.
     */
    private void dismissContainer() {
        if (this.container != null && adId.equals(container.getCurrentAdId())) {
            this.container.dismiss();
        }
    }

    private void showTipView(String tipText, int iconId) {
        sideView = new SplashTipView(getContext(), tipText);
        sideView.setIcon(iconId);
        if (paused) {
            sideView.pause();
        }
        sideView.setDuration(200);
        addView(sideView, ViewUtils.createLayoutParams());
        bindViewClick(sideView.getClickView(), true);
    }

    /**
     * Makes this whole view and the banner click targets, with showIcon applied to this view.
     * Banner actions go to handleClick with their own action type.
     */
    private void showBannerCloseView(boolean showIcon) {
        if (bottomView != null) {
            bottomView.setBannerVisibility(View.VISIBLE);
            bottomView.bindClickView(this, showIcon);
            bottomView.bindClickView(bottomView, true);
            bottomView.setActionListener(new BaseInteractionView.ActionListener() {
                @Override
                public void onAction(ViewGroup adView, int actionType, AdClickInfo clickInfo) {
                    handleClick(actionType);
                }
            });
        }
    }

    /**
     * Finds the view by the tag set in addDownloadInfo, so repeated initAdView or addDownloadInfo
     * calls leave at most one copy in the container.
     */
    private void removeDownloadInfo() {
        if (container != null) {
            View downloadInfoView = container.findViewWithTag("calrizo_notify_download_info_view");
            if (downloadInfoView != null) {
                ViewUtils.removeFromParent(downloadInfoView);
            }
        }
    }

    /**
     * Returns the action text, not the title.
     */
    private String getAdTitle() {
        return adData != null ? adData.getActionText() : null;
    }

    /**
     * Wraps inflatedView only once. The negative margins let the wrapper extend 15dp past each
     * side and 6dp past the top and bottom of this view.
     */
    private View getGravityView() {
        if (rightGravityView == null) {
            rightGravityView = new GravityRotationView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(-DensityUtils.dp2px(15), -DensityUtils.dp2px(6), -DensityUtils.dp2px(15), -DensityUtils.dp2px(6));
            rightGravityView.setLayoutParams(layoutParams);
            rightGravityView.addView(inflatedView);
        }
        return rightGravityView;
    }

    /**
     * There are three placements. With a skip view, the top margin is 140dp, minus the status bar
     * height when not immersive; at density 3 with a 72px status bar that gives 420 - 72 = 348px.
     * Without a skip view, the text sits 8dp below the container's close view. With no close view,
     * it sits at the bottom.
     */
    private RelativeLayout.LayoutParams createCloseLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        boolean hasSkipView = getSplashAd() != null && getSplashAd().getSkipView() != null;
        int skipDistance = DensityUtils.dp2px(140);
        if (hasSkipView) {
            layoutParams.topMargin = getSplashAd() == null || !getSplashAd().isImmersive() ? skipDistance - statusBarHeight : skipDistance;
            layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(15);
        } else {
            View closeView = container != null ? container.getCloseView() : null;
            if (closeView != null) {
                // The BELOW rule needs a real id, so a view without one is given a generated id
                // first.
                if (closeView.getId() == NO_ID) {
                    closeView.setId(ViewCompat.generateViewId());
                }
                layoutParams.addRule(RelativeLayout.BELOW, closeView.getId());
                layoutParams.topMargin = DensityUtils.dp2px(8);
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(15);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }
        return layoutParams;
    }

    /**
     * Returns "0001" when the style is missing, its lookup throws, or the brand name is null.
     */
    private String getAdStyleCode() {
        String brandName = "0001";
        try {
            brandName = adData.getSplashStyle().getBrandName();
        } catch (Exception e) {
            // ignore
        }
        return brandName == null ? "0001" : brandName;
    }

    /**
     * Besides measuring the status bar, this picks the base layout: material type 4 uses the
     * default layout, and everything else uses the image layout. Both set inflatedView and
     * iconView.
     */
    private void initStatusBar() {
        statusBarHeight = getStatusBarHeight(getContext());
        if (isVideoAd()) {
            showDefaultLayout();
            return;
        }
        showImageLayout();
    }

    /**
     * The base layout comes first so style "0003" can wrap it. Widgets, then the disclaimer, are
     * added after it and so sit above it; click areas are bound last.
     */
    private void setupViews() {
        initStatusBar();
        setupAdStyle();
        addDisclaimerView();
        bindClickAreas();
    }

    /**
     * Removes any earlier copy, tags the new one, and adds it to the container rather than this
     * view.
     */
    private void addDownloadInfo(TextView downloadInfo) {
        removeDownloadInfo();
        downloadInfo.setTag("calrizo_notify_download_info_view");
        ViewStyleUtils.setRoundBackground(downloadInfo, "#36000000", 4f);
        downloadInfo.setLayoutParams(createCloseLayoutParams());
        int padding = DensityUtils.dp2px(12);
        downloadInfo.setPadding(padding, DensityUtils.dp2px(5), padding, DensityUtils.dp2px(5));
        container.addView(downloadInfo);
    }

    /**
     * bindListener must exist before the switch, because the widget builders take it. A style code
     * other than the three handled adds no widget. For interaction type 7 the icon URL falls back
     * to the first image URL, and empty title or description text falls back to default string
     * resources.
     */
    private void setupAdStyle() {
        clearClickListener();
        this.bindListener = new BaseInteractionView.ViewReadyListener() {
            @Override
            public void onViewReady(View view) {
                if (adData != null && adData.getInteractionType() == 7) {
                    ImageView appIcon = view.findViewById(NotificationViewRes.iconView);
                    TextView title = view.findViewById(NotificationViewRes.titleText);
                    TextView description = view.findViewById(NotificationViewRes.descText);
                    String appIconUrl = TextUtils.isEmpty(adData.getAppIconUrl()) ?
                            (adData.getImageUrlList() != null && adData.getImageUrlList().size() > 0 ?
                                    adData.getImageUrlList().get(0) : "") : adData.getAppIconUrl();
                    CalrizoSDK.getInstance().getImageLoader().loadImage(getContext(), appIconUrl, appIcon);
                    if (!TextUtils.isEmpty(adData.getTitle())) {
                        title.setText(adData.getTitle());
                    } else {
                        title.setText(StringRes.notifyDefaultTitleText);
                    }
                    if (!TextUtils.isEmpty(adData.getDesc())) {
                        description.setText(adData.getDesc());
                    } else {
                        description.setText(StringRes.notifyDefaultDescriptionText);
                    }
                }
            }
        };
        String adStyle = getAdStyleCode();
        switch (adStyle) {
            case "0001":
                showInteractWidget();
                break;
            case "0002":
                showBottomBanner();
                showSplashWidget();
                break;
            case "0003":
                showInteractWidget();
                updateGravityRotation();
                break;
        }
    }

    /**
     * Only the first click is handled until window focus returns. Handling marks the ad record
     * clicked when it exists, reports the click, notifies the SplashAd with the action type, stops
     * the container timer and informs the container. For example, a feedback click (999) followed
     * by a banner tap processes only the 999.
     */
    private void handleClick(int actionType) {
        if (clickHandled) {
            return;
        }
        clickHandled = true;
        if (getSplashAdInfo() == null || adData == null || getSplashAdInfo().getAdRecord(adData.getAdKey()) == null) {
            //ignore
        } else {
            getSplashAdInfo().getAdRecord(adData.getAdKey()).setClicked(true);
        }
        reportClick();
        if (getSplashAd() != null) {
            getSplashAd().onAdClick(this, getSplashAdInfo(), actionType);
        }
        if (container != null) {
            container.cancelTimer();
            container.onAdClicked();
        }
    }

    /**
     * Material type 4 selects the default layout and skips video scaling. The separate isVideo
     * flag drives playback and error handling.
     */
    private boolean isVideoAd() {
        return adData != null && 4 == adData.getMaterialType();
    }

    /**
     * A failure goes to handleAdError and a success to dismissContainer, both checked against this
     * ad's id.
     */
    private void registerImageListener() {
        AdImagePreloader.getInstance().requestImage(imageUrl, new ImageLoadListener() {
            @Override
            public void onFailed(int code, String message) {
                handleAdError(code, message);
            }

            @Override
            public void onSuccess() {
                dismissContainer();
            }
        });
    }

    private boolean isSensorDisabled() {
        return getSplashAd() != null && getSplashAd().sensorDisable();
    }

    private void clearClickListener() {
        setOnClickListener(null);
    }

    public void showSideViewOnStart() {
        showSideView();
    }

    public View getActiveView() {
        View activeView;
        String adStyle = getAdStyleCode();
        switch (adStyle) {
            case "0002":
                activeView = bottomView;
                break;
            default:
                activeView = sideView;
                break;
        }
        return activeView;
    }

    public void initAdView() {
        removeDownloadInfo();
        setupViews();
    }

    /**
     * A video ad with an empty image URL dismisses the container without any request; every other
     * case registers the image listener.
     */
    public void loadAdData() {
        if (isVideo) {
            if (TextUtils.isEmpty(imageUrl)) {
                dismissContainer();
                return;
            } else {
                registerImageListener();
                return;
            }
        }
        registerImageListener();
    }

    /**
     * Path for widget clicks: the click info is recorded with AdEventManager before handleClick.
     * Tip, banner and feedback clicks skip this recording.
     */
    private ClickEventListener clickListener = new ClickEventListener() {
        @Override
        public void onClick(View view, int actionType, AdClickInfo clickInfo) {
            if (adData != null) {
                AdEventManager.getInstance().recordClick(adData.getAdKey(), clickInfo);
            }
            handleClick(actionType);
        }
    };

    /**
     * Nulls the field after release, so a second call does nothing.
     */
    public void releaseSideView() {
        if (feedbackView != null) {
            feedbackView.release();
            ViewUtils.releaseViews(new View[]{feedbackView});
            feedbackView = null;
        }
    }

    /**
     * Only a SlideBannerView interaction view is told to show on exposure.
     */
    @Override
    public void onViewExpose() {
        super.onViewExpose();
        if (splashLayout != null && splashLayout.getInteractionView() != null && (splashLayout.getInteractionView() instanceof SlideBannerView)) {
            ((SlideBannerView) splashLayout.getInteractionView()).show();
        }
    }

    @Override
    public void onViewShow() {
    }

    /**
     * Regaining focus, for example after returning from a page a click opened, re-enables click
     * handling; focus changes are also forwarded to the container.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (clickHandled && hasWindowFocus) {
            clickHandled = false;
        }
        if (container != null) {
            if (hasWindowFocus) {
                container.onFocusGained();
            } else {
                container.onFocusLost();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Resumes a created video when the window becomes visible again.
        if (visibility == View.VISIBLE && videoView != null) {
            videoView.resume();
        }
        if (container != null) {
            container.notifyVisibilityChanged(visibility);
        }
    }

    /**
     * Each component is released once and its field nulled, except videoView, which is only
     * released. The preloaded image entry for this URL is then removed.
     */
    @Override
    public void releaseAd() {
        super.releaseAd();
        clickListener = null;
        if (gravityHelper != null) {
            gravityHelper.release();
            gravityHelper = null;
        }
        releaseSideView();
        if (bottomView != null) {
            bottomView.release();
            bottomView = null;
        }
        if (contentView != null) {
            contentView.clearListener();
            contentView = null;
        }
        if (splashLayout != null) {
            splashLayout.release();
            splashLayout = null;
        }
        if (sideView != null) {
            sideView.release();
            sideView = null;
        }
        if (videoView != null) {
            videoView.release();
        }
        ViewUtils.releaseViews(new View[]{this});
        removeAllViews();
        AdImagePreloader.getInstance().removeImage(imageUrl);
    }

    /**
     * startAd adds the feedback overlay first, then loads the image, then starts the video. It
     * depends on views built in initAdView.
     */
    @Override
    public void startAd() {
        super.startAd();
        showSideViewOnStart();
        loadImageAd();
        startVideo();
    }

    /**
     * Runs only for video data of type BaseAdInfo. The video view is looked up inside
     * inflatedView, and the high-quality config is chosen when the data supports it. Start, error,
     * completion and pause events are forwarded to the base class. Scale 1.7 is applied when the
     * material type is not 4.
     */
    private void startVideo() {
        if (isVideo && adData instanceof BaseAdInfo) {
            videoView = inflatedView.findViewById(SplashNativeAdapterRes.splashVideoView);
            videoView.setAdData((BaseAdInfo) adData);
            boolean supportHighQuality = ((BaseAdInfo) adData).isHighQuality();
            videoView.setVideoConfig(supportHighQuality ? HighQualityVideoConfig.create() : DefaultVideoConfig.create());
            videoView.setVideoListener(new AdVideoView.VideoListener() {
                @Override
                public void onVideoPrepared(long duration) {
                }

                @Override
                public void onVideoStart() {
                    if (adData != null && adData instanceof BaseAdInfo) {
                        SplashAdView.super.onVideoStart((BaseAdInfo) adData);
                    }
                }

                @Override
                public void onVideoError() {
                    if (adData != null && adData instanceof BaseAdInfo) {
                        SplashAdView.super.onVideoError((BaseAdInfo) adData);
                    }
                }

                @Override
                public void onVideoCompletion(int playDuration) {
                    if (adData != null && adData instanceof BaseAdInfo) {
                        SplashAdView.super.onVideoFinish((BaseAdInfo) adData);
                    }
                }

                @Override
                public void onVideoPause(int pauseDuration) {
                    if (adData != null && adData instanceof BaseAdInfo) {
                        SplashAdView.super.onVideoPause((BaseAdInfo) adData);
                    }
                }

                @Override
                public void onVideoPosition(int duration, int position) {
                }

                @Override
                public void onVideoReplay() {
                }

            });
            videoView.setMute(getSplashAd().isMute());
            videoView.start();
            videoView.setVisibility(VISIBLE);
            if (!isVideoAd()) {
                videoView.setScale(1.7);
            }
        }
    }

    /**
     * On failure, only non-video ads report through loadListener. On success, the image goes into
     * iconView, with loadListener attached only for non-video ads. The preloader entry is removed
     * in every outcome, including an exception.
     */
    private void loadImageAd() {
        try {
            AdImagePreloader.getInstance().loadImage(imageUrl, new ImageLoadListener() {
                @Override
                public void onFailed(int code, String message) {
                    if (!isVideo) {
                        if (loadListener != null) {
                            loadListener.onError();
                        }
                    }
                    AdImagePreloader.getInstance().removeImage(imageUrl);
                }

                @Override
                public void onSuccess() {
                    if (isVideo) {
                        CalrizoSDK.getInstance().getImageLoader().loadImage(getContext(), imageUrl, iconView);
                    } else {
                        CalrizoSDK.getInstance().getImageLoader().loadImage(getContext(), imageUrl, iconView, loadListener);
                    }
                    AdImagePreloader.getInstance().removeImage(imageUrl);
                }
            });
        } catch (Exception e) {
            AdImagePreloader.getInstance().removeImage(imageUrl);
        }

    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Looks up the platform status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Forwards the error to the container; without a container it is dropped.
     */
    @Override
    public void onAdError(int errorCode, String errorMsg) {
        if (container != null) {
            container.onAdError(errorCode, errorMsg);
        }
    }
    /**
     * With canClick false nothing is bound. SingleClickListener wraps the tap, and each tap
     * reaches handleClick with action 0.
     */
    private void bindViewClick(View targetView, boolean canClick) {
        if (canClick) {
            targetView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    handleClick(0);
                }
            });
        }
    }

    /**
     * Video ads dismiss the container on image failure. Non-video ads report the error only while
     * the container still shows this ad's id.
     */
    private void handleAdError(int adLoadCode, String errorMessage) {
        if (isVideo) {
            dismissContainer();
            return;
        }
        if (container != null && adId.equals(container.getCurrentAdId())) {
            container.onImageLoadError(adLoadCode, errorMessage);
        }
    }
}
