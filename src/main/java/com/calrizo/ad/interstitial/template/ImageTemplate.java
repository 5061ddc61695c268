/*
 * Lays out a picture or video interstitial from its own layout, in one of two modes chosen by
 * isTypeOne. The first mode is a card as wide as the screen less 52 dp, in a 9:16 ratio; the other
 * is a full-screen frame. refreshData inflates the layout and finds the shared views.
 * layoutContent then sizes them and adds the banner, interaction view, tip and close button.
 * loadCoverImage fills mediaFrame with the video view or a center-cropped image. offsetX and
 * offsetY carry the chosen content size into setPosition and the skip hot area.
 */
package com.calrizo.ad.interstitial.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.InterstitialPicRes;

public class ImageTemplate extends InterstitialAdView {

    /**
     * loadCoverImage fills this frame; refreshData finds it, so refreshData has to run before
     * loadCoverImage.
     */
    protected FrameLayout mediaFrame;

    public ImageTemplate(InterstitialAdContainer adContainer, InterstitialRender adInfo) {
        super(adContainer, adInfo);
    }

    @Override
    public void layoutContent() {
        if (isTypeOne()) {
            // For example, a 1080 px screen at density 3 loses 156 px, which gives an offsetX of
            // 924 and an offsetY of 924*16/9 = 1642.
            offsetX = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(52);
            offsetY = offsetX * 16 / 9;
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            layoutParams.width = offsetX;
            layoutParams.height = offsetY;
            parentView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams mediaParams = footerLayout.getLayoutParams();
            mediaParams.width = offsetX;
            mediaParams.height = offsetY;
            footerLayout.setVisibility(View.VISIBLE);
            footerLayout.setLayoutParams(mediaParams);


            // Without the skip hot area, the hint's top padding is 32 dp plus half of the screen
            // height the card leaves unused.
            if (!isAdSkipEnabled()) {
                int offset = DensityUtils.dpToPx(32);
                offset = offset + (DensityUtils.getScreenHeight() - offsetY) / 2;
                setPosition(offset, DensityUtils.dpToPx(39), offsetX);
            }
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            offsetX = DensityUtils.getScreenWidth();
            offsetY = DensityUtils.getScreenHeight();
            // Full-screen mode passes -1 as the hint view's width argument.
            setPosition(DensityUtils.dpToPx(60), DensityUtils.dpToPx(20), -1);
        }
        if (isAdSkipEnabled()) {
            final int pad = DensityUtils.dpToPx(9);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, InterstitialPicRes.interstitialContainer);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, InterstitialPicRes.interstitialContainer);
            // The hot area sits 60% of the way down the content height, aligned to the container's
            // top and right and inset 9 dp from the right edge.
            layoutParams.topMargin = offsetY * 6 / 10;
            layoutParams.rightMargin = pad;
            addHotArea(adFrame, layoutParams);
        }

        int width = getDpWidth();
        // Card and full-screen styles give the banner the plain getDpWidth() value; other styles
        // add DensityUtils.dpToPx(50) to it.
        if (isTypeOne() || isFullScreenStyle()) {
            addBannerView(-1, true, width, 0, 0, 0, 2);
        } else {
            addBannerView(-1, true, getDpWidth() + DensityUtils.dpToPx(50), 0, 0, 0, 2);
        }

        // The interaction view is created before initialize, and the tip and close button are
        // added to footerLayout last. The close button's offsets are 15 in type-one mode and 50
        // and 30 otherwise.
        initTargetView();
        initialize();
        addTipView(footerLayout, 20, 20);
        addCloseButton(footerLayout, footerLayout, isTypeOne() ? 15 : 50,
                isTypeOne() ? 15 : 30, getDisplayMode());
    }

    @Override
    public void loadCoverImage() {
        // Does nothing without ad data. A video fills mediaFrame. An image is center-cropped and
        // loaded through the SDK loader with imageListener attached, then added to the frame.
        if (adInfo2 == null || adInfo2.getAdData() == null) {
            return;
        }
        if (adInfo2.isVideo()) {
            View view = adInfo2.getVideoView(mediaFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            ViewUtils.attachView(mediaFrame, view);
        } else {
            ImageView imageView = new ImageView(mediaFrame.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo2.getAdData().getImageUrl(), imageView, imageListener);
            mediaFrame.addView(imageView);
        }
    }

    /**
     * Shows the interaction view at 150 dp with a fresh default style bean, using the same
     * arguments in both modes.
     */
    public void initTargetView() {
        int dp = 150;
        InterstitialStyleBean interstitialStyleBean = new InterstitialStyleBean();
        showInterstitial(DensityUtils.dpToPx(dp), "", interstitialStyleBean, 140, true, false);
    }

    /**
     * Adds the hint view only when auto click is enabled; otherwise the paddings and width are
     * ignored.
     */
    public void setPosition(int paddingTop, int paddingBottom, int offsetX) {
        if (isAutoClickEnabled()) {
            addHintView(adFrame, paddingTop, paddingBottom, offsetX, 0L);
        }
    }

    @Override
    public View getCoverView() {
        return coverImage;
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
        return adMarkText;
    }

    @Override
    public View createContentView() {
        return adFrame;
    }

    @Override
    public void refreshData() {
        // Inflates without attaching to adSession, then finds every view the other methods read,
        // so layoutContent and loadCoverImage depend on this having run.
        adFrame = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(InterstitialPicRes.picLayout, adSession, false);
        adContainer = adFrame.findViewById(InterstitialPicRes.fullScreenContainer);
        parentView = adFrame.findViewById(InterstitialPicRes.clickFrame);
        footerLayout = adFrame.findViewById(InterstitialPicRes.interstitialContainer);
        mediaFrame = adFrame.findViewById(InterstitialPicRes.containerFrame);
        targetView = adFrame.findViewById(InterstitialPicRes.adTargetView);
        rootLayout = (RelativeLayout) adFrame.findViewById(InterstitialPicRes.adInteractLayout);
    }
}
