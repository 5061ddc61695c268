/*
 * Lays out an app-promotion interstitial with an icon, name, description and a media area above a
 * bottom bar. Sizing waits for a pre-draw pass, when bottomBar has a measured height. footerLayout
 * then gets the screen width less 50 dp on each side, and the media area a 9:16 height capped by
 * the screen space left. The banner, interaction view, background, initialize call and card popup
 * follow. loadCoverImage fills the icon, texts and media with either the video view or a
 * center-cropped image.
 */
package com.calrizo.ad.interstitial.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewUtils;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;
import com.calrizo.resources.InterstitialSecondJumpRes;

public class NativeAppTemplate extends InterstitialSecondJumpView {

    public NativeAppTemplate(InterstitialAdContainer adContainer, InterstitialRender adInfo) {
        super(adContainer, adInfo);
    }

    @Override
    public void layoutContent() {
        final NativeAppTemplate template = this;
        // The setup runs once, on the first pre-draw where mediaLayout exists and the observer is
        // alive, because the listener then removes itself. It returns true so that the frame still
        // draws.
        mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mediaLayout != null) {
                    ViewTreeObserver obs = mediaLayout.getViewTreeObserver();
                    // If the observer is no longer alive, this pass does nothing.
                    if (obs.isAlive()) {
                        int topMargin = DensityUtils.dpToPx(120);
                        int bottomMargin = DensityUtils.dpToPx(120);
                        int leftRightMargin = DensityUtils.dpToPx(50);
                        viewWidth = DensityUtils.getScreenWidth() - leftRightMargin * 2;
                        int screenH = DensityUtils.getScreenHeight();

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
                        params.width = viewWidth;
                        params.leftMargin = leftRightMargin;
                        params.rightMargin = leftRightMargin;
                        // Only in top-aligned mode is the footer pinned 120 dp below the top;
                        // otherwise its vertical placement comes from the layout.
                        if (template.isAlignTop()) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            params.topMargin = topMargin;
                        }
                        footerLayout.setLayoutParams(params);
                        obs.removeOnPreDrawListener(this);
                        // media height follows a 9:16 ratio, capped by the space left on screen
                        int h = (viewWidth - DensityUtils.dpToPx(12)) * 16 / 9;
                        int hh = (screenH - topMargin - bottomMargin - bottomBar.getHeight());
                        if (h > hh) {
                            h = hh;
                        }
                        ViewGroup.LayoutParams lp = mediaLayout.getLayoutParams();
                        lp.height = h;
                        mediaLayout.setLayoutParams(lp);

                        // The skip hot area is anchored at the footer's bottom right, 80 dp up and
                        // 2 dp in from the right.
                        if (isAdSkipEnabled()) {
                            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, InterstitialSecondJumpRes.interstitialContainer);
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, InterstitialSecondJumpRes.interstitialContainer);
                            layoutParams.bottomMargin = DensityUtils.dpToPx(80);
                            layoutParams.rightMargin = DensityUtils.dpToPx(2);
                            addHotArea(adFrame, layoutParams);
                        }
                        showBanner(-1);
                        initInteractionView();
                        // The background turns white only outside type-one mode. The card popup is
                        // shown last, with parentView passed for both view arguments.
                        if (adContainer != null && !isTypeOne())
                            adContainer.setBackgroundColor(Color.WHITE);
                        initialize();
                        showCardPopup(parentView, parentView, 12, 12, getDisplayMode());
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void loadCoverImage() {
        // Without ad data nothing is set, including the texts. The icon loads without a listener,
        // while the main image passes imageListener.
        if (adInfo2 == null || adInfo2.getAdData() == null) {
            return;
        }
        CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo2.getAdData().getAppIconUrl(), appIcon);
        adDesc.setText(adInfo2.getAdData().getDesc());
        appName.setText(adInfo2.getAdData().getAppName());


        if (adInfo2.isVideo()) {
            View view = adInfo2.getVideoView(mediaLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            ViewUtils.attachView(mediaLayout, view);
        } else {
            ImageView imageView = new ImageView(mediaLayout.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo2.getAdData().getImageUrl(), imageView, imageListener);
            mediaLayout.addView(imageView);
        }
    }
}
