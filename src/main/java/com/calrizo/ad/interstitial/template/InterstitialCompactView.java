/*
 * Builds an interstitial ad view from the top-picture layout, where the media frame keeps its
 * laid-out width and takes a 16:9 height. The width is only known after layout, so layoutContent
 * defers all sizing and setup to a one-shot pre-draw listener on mediaContainer. That listener
 * sizes the media frame and footerLayout and stores the offsets. It then adds either a skip hot
 * area or a hint view, and afterwards runs banner, target view, initialize, close button and click
 * setup. refreshData inflates the layout and binds every field those steps read. The media is
 * either a video view or a center-cropped image loaded from the inherited imageUrl.
 */
package com.calrizo.ad.interstitial.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.InterstitialPicRes;
import com.calrizo.resources.InterstitialTopPicRes;

/**
 * 顶图样式，图片宽高比16:9
 */
public class InterstitialCompactView extends InterstitialAdView {
    /**
     * The width this frame gets from layout drives every size computed in layoutContent.
     */
    protected FrameLayout mediaContainer;
    protected TextView descView;

    public InterstitialCompactView(InterstitialAdContainer container, InterstitialRender adInfo2) {
        super(container, adInfo2);
    }


    private void initTargetView() {
        InterstitialStyleBean ss = new InterstitialStyleBean();
        // The target width is half the media width, so 960px passes 480.
        showInterstitial(offsetX / 2, "", ss, 100, true, true);
    }

    @Override
    public void layoutContent() {
        // Registered on mediaContainer, so refreshData must have bound it before layoutContent
        // runs.
        mediaContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mediaContainer != null) {
                    ViewTreeObserver observer = mediaContainer.getViewTreeObserver();
                    // A pre-draw observer must be alive before removeOnPreDrawListener is called
                    // on it, or Android throws IllegalStateException.
                    if (observer.isAlive()) {
                        // 移除监听器，避免重复回调
                        observer.removeOnPreDrawListener(this);
                        int width = mediaContainer.getWidth();
                        // 16:9
                        int height = width * 9 / 16;
                        ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
                        params.height = height;
                        mediaContainer.setLayoutParams(params);
                        // footerLayout takes the same width as the media frame.
                        ViewGroup.LayoutParams params2 = footerLayout.getLayoutParams();
                        params2.width = width;
                        footerLayout.setLayoutParams(params2);
                        offsetX = width;
                        // getHeight reflects the last layout pass, not the params just set, and
                        // 20dp is added on top.
                        offsetY = footerLayout.getHeight() + DensityUtils.dp(20);
                        if (isAdSkipEnabled()) {
                            // The hot area sits below the container, right-aligned to it, 20dp
                            // down.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.BELOW, InterstitialTopPicRes.container);
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, InterstitialTopPicRes.container);
                            layoutParams.topMargin = DensityUtils.dp(20);
                            addHotArea(adFrame, layoutParams);
                        } else {
                            // With skipping disabled, a 100dp by 32dp hint view is added instead.
                            addHintView(adFrame, DensityUtils.dp(100), DensityUtils.dp(32), -1, 800L);
                        }
                        // These calls run only after offsetX and offsetY are set, because
                        // initTargetView reads offsetX.
                        showBanner(-1);
                        initTargetView();
                        if (adContainer != null && !isTypeOne()) {
                            adContainer.setBackgroundColor(0xffffffff);
                        }
                        initialize();
                        addCloseButton(parentView, parentView, 10, 10, getDisplayMode());
                        addClickable(parentView);
                    }
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    @Override
    public void bindTexts() {
        setTitleAndDesc(titleText, descText);
    }

    @Override
    public void refreshText() {
        super.refreshText();
        // descView is the action text view bound in refreshData, and it shows brandUrl.
        descView.setText(brandUrl);
    }

    @Override
    public void loadCoverImage() {
        // Needs both the frame and adInfo2; otherwise nothing is added.
        if (mediaContainer != null && adInfo2 != null) {
            if (adInfo2.isVideo()) {
                View mediaView = adInfo2.getMediaView(mediaContainer);
                ViewUtils.attachView(mediaContainer, mediaView);
            } else {
                ImageView imageView = new ImageView(mediaContainer.getContext());
                // -1 is MATCH_PARENT for both width and height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CalrizoSDK.getInstance().getImageLoader().loadImage(mediaContainer.getContext(), imageUrl, imageView, imageListener);
                mediaContainer.addView(imageView);
            }
        }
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
        // The action text view serves as the interaction view and is made clickable in
        // refreshData.
        return descView;
    }

    @Override
    public View createContentView() {
        return adFrame;
    }

    @Override
    public void refreshData() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adFrame = (ViewGroup) inflater.inflate(InterstitialTopPicRes.layout, adSession, false);
        adContainer = adFrame.findViewById(InterstitialTopPicRes.fullScreenContainer);
        parentView = adFrame.findViewById(InterstitialTopPicRes.clickFrame);
        footerLayout = adFrame.findViewById(InterstitialTopPicRes.container);
        mediaContainer = adFrame.findViewById(InterstitialTopPicRes.containerFrame);
        descText = adFrame.findViewById(InterstitialTopPicRes.descText);
        titleText = adFrame.findViewById(InterstitialTopPicRes.titleText);
        targetView = adFrame.findViewById(InterstitialTopPicRes.adTargetView);
        descView = adFrame.findViewById(InterstitialTopPicRes.actionText);
        // Makes the action text clickable; createInteractionView returns the same view.
        addClickable(descView);
        rootLayout = adFrame.findViewById(InterstitialPicRes.adInteractLayout);
    }
}
