/*
 * Builds an interstitial whose bordered media card is swapped for a centred app info card once a
 * floating close view reports ready. refreshData inflates the layout, styles footerLayout and the
 * bottom bar, and binds the fields. layoutContent waits for a pre-draw pass to read footerLayout's
 * width into viewWidth and sizes the media frame to 16:9 of that width minus 12dp. It then runs
 * banner, target view, initialize and showCardPopup. showCardPopup adds the FloatCloseView and
 * wires its close callback to closeListener and its ready callback to the card swap.
 * loadCoverImage fills in the icon, name and description, plus either a video view or an image.
 */
package com.calrizo.ad.interstitial.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewStyleUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.biz.widget.AppInfoCardView;
import com.calrizo.biz.widget.FloatCloseView;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.InterstitialSecondJumpRes;
import com.calrizo.image.loader.request.options.DefaultImageOptions;

/**
 * 二跳创意样式
 */
public class InterstitialSecondJumpView extends InterstitialAdView {

    protected FrameLayout mediaContainer;
    protected TextView appName;
    protected ImageView appIcon;
    protected TextView adDesc;
    protected TextView skipView;
    protected LinearLayout bottomBar;

    /**
     * Width of footerLayout captured in the pre-draw pass. When the card is built it is lowered to
     * 284dp if larger, and the capped value stays in the field.
     */
    protected int viewWidth;

    public InterstitialSecondJumpView(InterstitialAdContainer container, InterstitialRender adInfo2) {
        super(container, adInfo2);
    }


    @Override
    public void layoutContent() {
        mediaContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mediaContainer != null) {
                    ViewTreeObserver observer = mediaContainer.getViewTreeObserver();
                    if (observer.isAlive()) {
                        // Read on the first pre-draw, once layout has given footerLayout a width;
                        // it feeds both the media height here and the card size in showCardPopup.
                        viewWidth = footerLayout.getWidth();
                        // 移除监听器，避免重复回调
                        observer.removeOnPreDrawListener(this);
                        // 16:9
                        int height = (viewWidth - DensityUtils.dp(12)) * 9 / 16;
                        ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
                        params.height = height;
                        mediaContainer.setLayoutParams(params);

                        // The hot area starts 60dp above the container bottom and 12dp in from its
                        // right edge; the ready callback in showCardPopup later moves it.
                        if (isAdSkipEnabled()) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, InterstitialSecondJumpRes.container);
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, InterstitialSecondJumpRes.container);
                            layoutParams.bottomMargin = DensityUtils.dp(60);
                            layoutParams.rightMargin = DensityUtils.dp(12);
                            addHotArea(adFrame, layoutParams);
                        }
                        showBanner(-1);
                        initTargetView();
                        if (adContainer != null && !isTypeOne()) {
                            adContainer.setBackgroundColor(0xffffffff);
                        }
                        // The close view is added last, with 12dp top and edge margins, after the
                        // rest of the setup.
                        initialize();
                        // 添加关闭按钮
                        showCardPopup(parentView, parentView, 12, 12, getDisplayMode());
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void refreshText() {
        super.refreshText();
    }

    @Override
    public void loadCoverImage() {
        // Nothing is bound without app info; the icon is loaded with 5 passed as the rounding
        // argument and default options.
        if (adInfo2 != null && adInfo2.getAppInfo() != null) {
            CalrizoSDK.getInstance().getImageLoader().loadRoundImage(context, 5, adInfo2.getAppInfo().getAppIconUrl(), appIcon, new DefaultImageOptions());
            adDesc.setText(adInfo2.getAppInfo().getDesc());
            appName.setText(adInfo2.getAppInfo().getAppName());
            if (adInfo2.isVideo()) {
                View mediaView = adInfo2.getMediaView(mediaContainer);
                ViewUtils.attachView(mediaContainer, mediaView);
            } else {
                ImageView imageView = new ImageView(mediaContainer.getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo2.getAppInfo().getImageUrl(), imageView, imageListener);
                mediaContainer.addView(imageView);
            }
        }
    }

    public void initTargetView() {
        // No target view is shown when createBinder returns false.
        if (!createBinder()) return;
        InterstitialStyleBean ss = new InterstitialStyleBean();
        ss.setTipsMargin(-20);
        ss.setTipsSize(16);
        ss.setInteractionViewStyle(InterstitialStyleBean.INTERACTION_VIEW_STYLE_SECOND_JUMP);
        // Passes half of the inherited offsetX with the customised style bean ss.
        showInterstitial(offsetX / 2, "", ss, 0, true, true);
    }


    /**
     * True only for interaction mode 1 or 7, or mode 5 with sub type 51. For example, mode 5 with
     * sub type 52 fails the second clause and mode 3 fails the first; it is false when there is no
     * app info.
     */
    public boolean createBinder() {
        if (adInfo2 != null && adInfo2.getAppInfo() != null) {
            int interactionMode = adInfo2.getAppInfo().getInteractionMode();
            int interactionSubType = adInfo2.getAppInfo().getInteractionSubType();
            return (interactionMode == 1 || interactionMode == 5 || interactionMode == 7)
                    && (interactionMode != 5 || interactionSubType == 51);
        }
        return false;
    }

    /**
     * Adds a FloatCloseView as closeButton into getParentContainer. It is aligned to parentView's
     * top, or centred vertically in full-screen style. It lines up with topRef's left edge when
     * displayMode is 1 and with its right edge otherwise. top and edge are dp margins.
     */
    public void showCardPopup(ViewGroup parentView, ViewGroup topRef, int top, int edge, int displayMode) {
        if (parentView == null || topRef == null) {
            // Returns before creating any close view when either anchor is null.
            return;
        }
        int parentId = parentView.getId();
        int topRefId = topRef.getId();
        FloatCloseView floatCloseView = new FloatCloseView(context, true);
        this.closeButton = floatCloseView;
        // The icon size is overridden only when closeIconSize is positive.
        if (closeIconSize > 0) {
            floatCloseView.setCloseIconSize(closeIconSize);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // top
        layoutParams.addRule((isFullScreenStyle()) ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_TOP, parentId);
        int marginLeft = DensityUtils.dp(edge);
        int marginRight = 0;
        // With edge 12, displayMode 1 gives a 12dp left margin; any other mode moves the 12dp to
        // the right margin and clears the left.
        if (displayMode == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, topRefId);
        } else {
            marginRight = marginLeft;
            marginLeft = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, topRefId);
        }
        layoutParams.setMargins(marginLeft, DensityUtils.dp(top), marginRight, 0);
        if (getParentContainer() != null) {
            getParentContainer().addView(closeButton, layoutParams);
        }
        closeButton.setOnCloseListener(new FloatCloseView.OnCloseListener() {
            @Override
            public void close() {
                // Forwards the close only when both a listener and the close view are present.
                if (closeListener != null && closeButton != null) {
                    closeListener.onClick(closeButton);
                }
            }
        });
        closeButton.setOnReadyListener(new FloatCloseView.OnReadyListener() {
            @Override
            public void onReady() {
                // 卡片高宽比固定为11:7
                if (footerLayout != null) {
                    // Clears the media frame and the rest of footerLayout's content before the app
                    // info card is added.
                    footerLayout.removeAllViews();
                    AppInfoCardView appInfo = new AppInfoCardView(context);
                    if (viewWidth > DensityUtils.dp(284)) {
                        viewWidth = DensityUtils.dp(284);
                    }
                    // The cast requires footerLayout to carry RelativeLayout params.
                    RelativeLayout.LayoutParams footerLayoutLp = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
                    // Centres the card horizontally; an 852px card (284dp at 3x density) on a
                    // 1080px screen gives a left margin of 114.
                    footerLayoutLp.leftMargin = (DensityUtils.screenWidth() - viewWidth) / 2;
                    footerLayoutLp.width = viewWidth;
                    // The card height is 11/7 of its width, truncated: 852 gives 1338, and a
                    // 2340px screen then gives a top margin of 501.
                    int viewHeight = viewWidth * 11 / 7;
                    footerLayoutLp.topMargin = (DensityUtils.screenHeight() - viewHeight) / 2;
                    footerLayout.setLayoutParams(footerLayoutLp);
                    footerLayout.addView(appInfo, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                    if (adInfo2 != null && adInfo2.getAppInfo() != null) {
                        appInfo.setAppInfo(adInfo2.getAppInfo().getAppIconUrl(), adInfo2.getAppInfo().getAppName(), adInfo2.getAppInfo().getPermissionUrl());
                        appInfo.setAdInfo(adInfo2.getAppInfo());
                    }
                    // 处理按钮位置
                    if (hotAreaView != null) {
                        // The hot area is recentred horizontally and set 50dp above the container
                        // bottom.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotAreaView.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, InterstitialSecondJumpRes.container);
                        layoutParams.bottomMargin = DensityUtils.dp(50);
                        hotAreaView.setLayoutParams(layoutParams);
                    }
                    // Card clicks go to the same clickListener as the rest of the ad.
                    appInfo.getClickView().setOnClickListener(clickListener);
                }
            }
        });
    }

    @Override
    public View getCoverView() {
        // The bottom bar is the cover view for this template.
        return bottomBar;
    }

    @Override
    public ViewGroup createBannerContainer() {
        return parentView;
    }

    @Override
    public ViewGroup getParentContainer() {
        return adContainer;
    }


    @Override
    public View createInteractionView() {
        // The action text view is the interaction view and is made clickable in refreshData.
        return skipView;
    }

    @Override
    public View createContentView() {
        return adFrame;
    }

    @Override
    public void refreshData() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adFrame = (ViewGroup) inflater.inflate(InterstitialSecondJumpRes.layout, adSession, false);
        adContainer = adFrame.findViewById(InterstitialSecondJumpRes.fullScreenContainer);
        parentView = adFrame.findViewById(InterstitialSecondJumpRes.clickFrame);
        footerLayout = adFrame.findViewById(InterstitialSecondJumpRes.container);
        // 外部设置背景
        ViewStyleUtils.setBorderBackground(footerLayout, 0xfff8d5bf, 0xfff36664, 5.0f);
        mediaContainer = adFrame.findViewById(InterstitialSecondJumpRes.containerFrame);
        targetView = adFrame.findViewById(InterstitialSecondJumpRes.adTargetView);

        appIcon = adFrame.findViewById(InterstitialSecondJumpRes.logoImage);
        adDesc = adFrame.findViewById(InterstitialSecondJumpRes.adSourceText);
        appName = adFrame.findViewById(InterstitialSecondJumpRes.nameText);

        rootLayout = adFrame.findViewById(InterstitialSecondJumpRes.adInteractLayout);

        bottomBar = adFrame.findViewById(InterstitialSecondJumpRes.actionBarLayout);
        bottomBar.setBackground(ViewStyleUtils.createBackground("#ffffff", 0, 0, 5.0f, 5.0f));
        // The action text view is bound last and made clickable.
        skipView = adFrame.findViewById(InterstitialSecondJumpRes.actionText);
        addClickable(skipView);
    }

    /**
     * 关闭时需要销毁关闭按钮
     */
    @Override
    public void onClose() {
        // Parent close handling runs first; the null check skips dismissal when no close view is
        // held.
        super.onClose();
        if (closeButton != null) {
            closeButton.dismiss();
        }
    }
}
