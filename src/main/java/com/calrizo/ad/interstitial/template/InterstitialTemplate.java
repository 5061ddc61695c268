/*
 * Lays out an envelope-style interstitial: a card rises out of an envelope image sized from the
 * screen height, with a media slot inside, a tip widget along the footer and an optional skip hot
 * area. refreshData inflates the envelope layout and binds the view fields. layoutContent then
 * derives spacing and adWidth, sizes the envelope, card and media, and adds the tips, banner,
 * interaction view and close button. It also schedules a one-shot bounce animation one second
 * later. Subclasses override getHeightRatio, createBinder and addMediaView to change the content
 * along this path, while release cancels the animators.
 */
package com.calrizo.ad.interstitial.template;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewStyleUtils;
import com.calrizo.biz.widget.EnvelopeView;
import com.calrizo.biz.widget.SplashTipView;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.InterstitialEnvelopeRes;

import unnamed.StringUtils;

public class InterstitialTemplate extends InterstitialAdView {

    /**
     * Sets, in dp, how far the enter animation moves and how much taller the card is than its
     * media; refreshData lowers it to 18 in landscape.
     */
    private int baseOffset = 48;
    /**
     * Holds the close button's resting y in dp (baseOffset plus 10); layoutOverlay sets it and the
     * close button animation reads it.
     */
    private int topOffset;
    private RelativeLayout cardLayout;
    protected FrameLayout mediaContainer;
    protected View closeView;
    /**
     * layoutCardViews sets these content sizes, which subclasses read: the width is adWidth less
     * 34 dp and the height is spacing.
     */
    protected int contentWidth;
    protected int contentHeight;
    protected int mediaWidth;
    protected int mediaHeight;
    protected int cardWidth;
    protected int cardHeight;
    /**
     * Holds, in dp, half of the screen height the envelope leaves unused; updateContentView sets
     * it and layoutCardSize applies it to the cover.
     */
    private int bottomMargin;
    private SplashTipView tipsWidget;

    /**
     * Subclasses set this when they bind their own interaction view; it turns on the extra
     * rootLayout bounce.
     */
    protected boolean customStyle;
    private ObjectAnimator containerAnimator;
    private ObjectAnimator mediaAnimator;
    private ObjectAnimator buttonAnimator;

    public InterstitialTemplate(InterstitialAdContainer adContainer, InterstitialRender adInfo) {
        super(adContainer, adInfo);
    }

    /**
     * The back image is sized 357:253 and the cover 357:217, both at adWidth, so an adWidth of 714
     * px gives heights of 506 px and 434 px. This method reads adWidth and bottomMargin, so it has
     * to run after updateContentView.
     */
    private void layoutCardSize() {

        View envelopeImgBack = adFrame.findViewById(InterstitialEnvelopeRes.envelopeBackView);
        EnvelopeView envelopeImgTop = adFrame.findViewById(InterstitialEnvelopeRes.envelopeCoverImage);

        ViewGroup.LayoutParams vp1 = envelopeImgBack.getLayoutParams();
        this.cardWidth = adWidth;
        this.cardHeight = cardWidth * 253 / 357;
        vp1.width = cardWidth;
        vp1.height = cardHeight;
        envelopeImgBack.setLayoutParams(vp1);

        RelativeLayout.LayoutParams vp2 = (RelativeLayout.LayoutParams) envelopeImgTop.getLayoutParams();
        vp2.width = adWidth;
        vp2.height = vp2.width * 217 / 357;
        vp2.bottomMargin = DensityUtils.dpToPx(bottomMargin);
        envelopeImgTop.setLayoutParams(vp2);
    }

    /**
     * topOffset is recomputed here, and the close button animation reads it; the one-second delay
     * in layoutContent makes the animation start after this.
     */
    private void layoutOverlay() {
        this.topOffset = baseOffset + 10;
        addCloseButtonTo(cardLayout, cardLayout, mediaContainer, topOffset, 10, getDisplayMode());
    }

    private void playEnterAnimations() {

        if (null != mediaContainer) {
            // The container goes from baseOffset up to y 0 and back in 600 ms, once. The animators
            // are kept in fields so that cancelAnimations can stop them.
            containerAnimator = ObjectAnimator.ofFloat(mediaContainer, View.Y,
                    DensityUtils.dpToPx(baseOffset),
                    0,
                    DensityUtils.dpToPx(baseOffset));
            containerAnimator.setInterpolator(new LinearInterpolator());
            containerAnimator.setRepeatCount(0);
            containerAnimator.setDuration(600);
            containerAnimator.start();


            // The close button rises and falls by baseOffset in step with the card, except in the
            // secondary style.
            if (closeButton != null && !isSecondaryStyle()) {
                mediaAnimator = ObjectAnimator.ofFloat(closeButton, View.Y,
                        DensityUtils.dpToPx(topOffset),
                        DensityUtils.dpToPx(topOffset) - DensityUtils.dpToPx(baseOffset),
                        DensityUtils.dpToPx(topOffset));
                mediaAnimator.setInterpolator(new LinearInterpolator());
                mediaAnimator.setRepeatCount(0); // 0 = animates only once, not looping
                mediaAnimator.setDuration(600);
                mediaAnimator.start();
            }

            if (customStyle && rootLayout != null) {
                // rootLayout's y is read when the animation starts, so it bounces around wherever
                // layout placed it.
                buttonAnimator = ObjectAnimator.ofFloat(rootLayout, View.Y,
                        rootLayout.getY(),
                        rootLayout.getY() - DensityUtils.dpToPx(baseOffset),
                        rootLayout.getY());
                buttonAnimator.setInterpolator(new LinearInterpolator());
                buttonAnimator.setRepeatCount(0); // 0 = animates only once, not looping
                buttonAnimator.setDuration(600);
                buttonAnimator.start();
            }
        }
    }

    /**
     * Cancels each animator and nulls its field, so a second call does nothing.
     */
    private void cancelAnimations() {
        if (null != containerAnimator) {
            containerAnimator.cancel();
            containerAnimator = null;
        }
        if (null != mediaAnimator) {
            mediaAnimator.cancel();
            mediaAnimator = null;
        }
        if (null != buttonAnimator) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
    }

    @Override
    public void layoutContent() {
        if (!isTypeOne()) {
            adContainer.setBackgroundColor(Color.parseColor(""));
        }
        // The order matters: updateContentView fills spacing and adWidth, which layoutCardSize and
        // layoutCardViews read.
        updateContentView();
        this.layoutCardSize();
        this.layoutCardViews();

        int type = 0;
        if (adInfo2 != null && adInfo2.getAdData() != null)
            type = adInfo2.getAdData().getInteractionType();
        // Type 6 gets the shake-phone icon, with smaller text in landscape. Other types pass -1,
        // which fails the resId > 0 check, so no icon is set.
        if (type == 6) {
            addTipsView(DrawableRes.shakePhoneIcon, "", landscape ? 14 : 20);
        } else {
            addTipsView(-1, "", 20);
        }
        // createBinder sizes the interaction view from offsetX, so offsetX and offsetY must hold
        // the card width and the spacing before it is called.
        offsetX = adWidth;
        offsetY = spacing;
        // The Handler belongs to the calling thread's looper, and the bounce runs 1000 ms after
        // layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playEnterAnimations();
            }
        }, 1000);

        // The banner is capped at 160 dp in landscape, and portrait passes -1. initialize is
        // called only in portrait.
        showBanner(landscape ? DensityUtils.dpToPx(160) : -1);
        createBinder();
        if (!landscape)
            initialize();
        layoutOverlay();
        // In landscape the hot area sits at the container's bottom right, 80 dp up. In portrait it
        // sits just below the footer container, aligned right. Both are inset 9 dp from the right.
        if (isAdSkipEnabled()) {
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (landscape) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = DensityUtils.dpToPx(80);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, InterstitialEnvelopeRes.interstitialContainer);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, InterstitialEnvelopeRes.interstitialContainer);
                layoutParams.topMargin = DensityUtils.dpToPx(9);
            }
            layoutParams.rightMargin = DensityUtils.dpToPx(9);
            addHotArea(adFrame, layoutParams);
        }
    }

    @Override
    public void refreshView() {
        // The media view is added after the base refresh, so a subclass that overrides
        // addMediaView still runs at this point.
        super.refreshView();
        addMediaView();
    }


    public void layoutCardViews() {
        // For example, an adWidth of 1013 px less 102 px (34 dp at density 3) gives a contentWidth
        // of 911. The card is baseOffset dp taller than the media, which leaves room for the
        // bounce.
        contentWidth = adWidth - DensityUtils.dpToPx(34);
        contentHeight = spacing;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = contentHeight + DensityUtils.dpToPx(baseOffset);
        cardLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
        mediaWidth = contentWidth;
        mediaHeight = contentHeight;
        layoutParams1.width = mediaWidth;
        layoutParams1.height = mediaHeight;
        mediaContainer.setLayoutParams(layoutParams1);
    }

    public void updateContentView() {
        int screenHeight = DensityUtils.getScreenHeight();
        // spacing is the screen height times getHeightRatio, and adWidth keeps 357:507 to spacing.
        // For example, a 2400 px screen in portrait gives a spacing of 1440, an adWidth of 1013
        // after integer division and a bottomMargin of pxToDp(480).
        spacing = (int) (screenHeight * getHeightRatio());
        adWidth = spacing * 357 / 507;
        int rightMargin = (screenHeight - spacing) / 2;
        DensityUtils.pxToDp(rightMargin);
        bottomMargin = DensityUtils.pxToDp(rightMargin);

    }

    public double getHeightRatio() {
        // Uses 80% of the screen height in landscape and 60% in portrait.
        return landscape ? 0.8 : 0.6;
    }

    /**
     * Ads other than type 6 get a bold tip style at size 15 with no shade; type 6 passes a null
     * style. The interaction width is 60% of offsetX in landscape and half of it in portrait.
     */
    public void createBinder() {
        int type = 0;
        if (adInfo2 != null && adInfo2.getAdData() != null)
            type = adInfo2.getAdData().getInteractionType();
        InterstitialStyleBean interstitialStyleBean = null;
        if (type != 6) {
            interstitialStyleBean = new InterstitialStyleBean();
            interstitialStyleBean.setTipsSize(15);
            interstitialStyleBean.setTipsColor("");
            interstitialStyleBean.setShade(false);
            interstitialStyleBean.setTipsMargin(0);
            interstitialStyleBean.setTipsStyle(Typeface.DEFAULT_BOLD);
        }
        showInterstitial(landscape ? (int) (offsetX * 0.6) : offsetX / 2,
                "", interstitialStyleBean, landscape ? 70 : 86, !landscape, false);
        // For types 1, 2 and 5 that have an interaction widget, the shade view shows and then
        // hides after autoHideDelayMs. The delayed runnable checks closeView again because it runs
        // later.
        if (type == 1 || type == 2 || type == 5) {
            if (interactionWidget != null) {
                if (closeView != null) {
                    // show the shade briefly, then hide it again
                    closeView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (closeView != null) {
                                closeView.setVisibility(View.GONE);
                            }
                        }
                    }, autoHideDelayMs);
                }
            }
        }
    }

    /**
     * Does nothing without a render. A video fills the width with wrapped height, centered
     * vertically, in a container styled with 20 as its radius argument. An image gets a
     * center-cropped, clickable ImageView, and no image is loaded into it here.
     */
    public void addMediaView() {
        if (adInfo2 == null) {
            return;
        }

        if (adInfo2.isVideo()) {
            View view = adInfo2.getVideoView(mediaContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            ViewStyleUtils.applyStyle(mediaContainer, "", 20);
            mediaContainer.addView(view, params);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer.addView(imageView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            addClickable(imageView);
        }
    }

    /**
     * Builds the text as the color argument followed by the ad's interaction tips; both calls in
     * layoutContent pass "". The widget is added to adContainer and kept in tipsWidget for
     * createInteractionView and onPause.
     */
    public void addTipsView(int resId, String color, float textsize) {
        if (adInfo2 == null || adInfo2.getAdData() == null) {
            return;
        }
        int tipMargin = DensityUtils.dpToPx(47);
        if (landscape) {
            tipMargin = DensityUtils.dpToPx(30);
        }
        String tips = StringUtils.stringBuilderOf(color).append(adInfo2.getAdData().getInteractionTips()).toString();
        tipsWidget = new SplashTipView(adContainer.getContext(), tips);
        addClickable((View) tipsWidget);
        tipsWidget.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsWidget.setTipBackground(DrawableRes.swayLeftArrowBg);
        tipsWidget.setTipTextSize(textsize);
        tipsWidget.setTipMargin(tipMargin);
        if (resId > 0)
            tipsWidget.setTipIcon(resId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These rules anchor the tip to footerLayout's bottom, left and right edges by its id,
        // with orientation-specific insets.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, footerLayout.getId());
        params.addRule(RelativeLayout.ALIGN_LEFT, footerLayout.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, footerLayout.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (landscape) {
            params.leftMargin = DensityUtils.dpToPx(22);
            params.rightMargin = DensityUtils.dpToPx(22);
            params.bottomMargin = DensityUtils.dpToPx(23);
        } else {
            params.leftMargin = DensityUtils.dpToPx(35);
            params.rightMargin = DensityUtils.dpToPx(35);
            params.bottomMargin = DensityUtils.dpToPx(33);

        }
        adContainer.addView(tipsWidget, params);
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
        // Returns null until addTipsView has run, and stays null for ads without data.
        return tipsWidget;
    }

    @Override
    public View createContentView() {
        return adFrame;
    }

    @Override
    public void refreshData() {
        // Inflates the envelope layout without attaching it. closeView is the mask shade that
        // createBinder shows and hides.
        adFrame = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(InterstitialEnvelopeRes.envelopeLayout, adSession, false);
        adContainer = adFrame.findViewById(InterstitialEnvelopeRes.fullScreenContainer);
        parentView = adFrame.findViewById(InterstitialEnvelopeRes.clickFrame);
        footerLayout = adFrame.findViewById(InterstitialEnvelopeRes.interstitialContainer);
        cardLayout = adFrame.findViewById(InterstitialEnvelopeRes.envelopePaperLayout);
        mediaContainer = adFrame.findViewById(InterstitialEnvelopeRes.envelopePaperJumpFrame);
        targetView = adFrame.findViewById(InterstitialEnvelopeRes.adTargetView);
        rootLayout = (RelativeLayout) adFrame.findViewById(InterstitialEnvelopeRes.adInteractLayout);
        closeView = adFrame.findViewById(InterstitialEnvelopeRes.maskShadeView);
        addClickable(adContainer);

        // In landscape, screenWidth becomes 9/16 of the screen height, the bounce shrinks to 18 dp
        // and the envelope mask is hidden.
        if (landscape) {
            screenWidth = screenHeight * 9 / 16;
            baseOffset = 18;
            adFrame.findViewById(InterstitialEnvelopeRes.envelopeMaskView).setVisibility(View.GONE);
        }

    }

    @Override
    public void release() {
        super.release();
        // The base release runs first, then the animators are cancelled and their fields cleared.
        cancelAnimations();
    }

    @Override
    public void onPause() {
        // addTipsView makes no tips widget for an ad without data.
        if (tipsWidget == null) {
            return;
        }
        // Resets the widget, then restores the ad's interaction tips text when ad data is present.
        tipsWidget.resetTip();
        if (adInfo2 != null && adInfo2.getAdData() != null) {
            tipsWidget.setTipText(adInfo2.getAdData().getInteractionTips());
        }
    }
}
