/*
 * Builds an interstitial ad view from the landscape top-picture layout, with its content box sized
 * to a 16:9 rectangle no taller than 194dp. refreshData inflates the layout and binds the fields
 * that layoutContent, refreshText and loadCoverImage later read. layoutContent sizes footerLayout
 * and stores that size in offsetX and offsetY. Those values then feed showInterstitial, the close
 * button, the tip view and the horizontal centring of the banner. The media is either a video view
 * attached into mediaContainer or a center-cropped image loaded from the app info's image URL.
 */
package com.calrizo.ad.interstitial.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calrizo.resources.InterstitialTopPicRes;

/**
 * 顶图横排样式，宽高比16:9，最大高度194dp
 */
public class InterstitialBannerView extends InterstitialAdView {
    /**
     * Frame that receives the video view or cover image in loadCoverImage; assigned in
     * refreshData.
     */
    protected FrameLayout mediaContainer;
    protected TextView titleView;
    protected ImageView iconView;

    public InterstitialBannerView(InterstitialAdContainer container, InterstitialRender adInfo2) {
        super(container, adInfo2);
    }

    private void initTargetView() {
        InterstitialStyleBean ss = new InterstitialStyleBean();
        // The target width is a third of the content width, so a 778px-wide box passes 259.
        showInterstitial(offsetX / 3, "", ss, 30, true, true);
    }

    @Override
    public void layoutContent() {
        // Returns without any sizing when refreshData has not bound the container.
        if (footerLayout == null) return;
        // 窗口高度减去64dp和40dp
        int maxHeight = DensityUtils.screenHeight() - DensityUtils.dp(64) - DensityUtils.dp(40);
        // Values are in pixels and the 194dp cap usually wins; on a short landscape window of
        // 250dp at 3x density, (250-104)dp gives 438px, which is below the cap.
        int viewHeight = Math.min(maxHeight, DensityUtils.dp(194));
        // Integer division truncates the width, so a height of 438px gives 7008 / 9 = 778px.
        int width = viewHeight * 16 / 9;
        // 处理footLayout宽高
        ViewGroup.LayoutParams lps = footerLayout.getLayoutParams();
        lps.width = width;
        lps.height = viewHeight;
        footerLayout.setLayoutParams(lps);
        // initTargetView and the banner centring below read these, so they must be set first.
        offsetX = width;
        offsetY = viewHeight;
        initTargetView();
        // The white background is applied only when isTypeOne is false.
        if (adContainer != null && !isTypeOne()) {
            adContainer.setBackgroundColor(0xffffffff);
        }
        addCloseButton(parentView, parentView, 10, 10, getDisplayMode());
        addTipView(footerLayout, 40, 30);
        // Starts the banner at half the leftover width, which centres the box; a 1080px screen
        // with a 778px box gives 151.
        showBannerAt((DensityUtils.screenWidth() - offsetX) / 2, getDpWidth(), DensityUtils.dp(10), getDisplayMode());
    }

    @Override
    public void bindTexts() {
        setTitleAndDesc(titleText, descText);
    }

    @Override
    public void refreshText() {
        super.refreshText();
        // titleView shows brandUrl; the ad title itself is set through bindTexts.
        if (titleView != null) {
            titleView.setText(brandUrl);
        }
        if (iconView != null) {
            // A null or empty icon URL hides the icon; otherwise it is loaded through the SDK
            // image loader with 8 passed as the rounding argument.
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                CalrizoSDK.getInstance().getImageLoader().loadRoundImage(context, 8, iconUrl, iconView);
            }
        }
    }

    @Override
    public void loadCoverImage() {
        // Nothing is added when adInfo2 or its app info is null.
        if (adInfo2 != null && adInfo2.getAppInfo() != null) {
            if (adInfo2.isVideo()) {
                View mediaView = adInfo2.getMediaView(mediaContainer);
                ViewUtils.attachView(mediaContainer, mediaView);
            } else {
                ImageView imageView = new ImageView(mediaContainer.getContext());
                // -1 is MATCH_PARENT, so the image fills the frame and is cropped to it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CalrizoSDK.getInstance().getImageLoader().loadImage(context, adInfo2.getAppInfo().getImageUrl(), imageView, imageListener);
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
        // The same action text view is registered as clickable in refreshData.
        return titleView;
    }

    @Override
    public View createContentView() {
        return adFrame;
    }

    @Override
    public void refreshData() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载布局文件
        adFrame = (ViewGroup) inflater.inflate(InterstitialTopPicRes.landscapeLayout, adSession, false);
        // 找到各个UI控件
        adContainer = adFrame.findViewById(InterstitialTopPicRes.fullScreenContainer);
        parentView = adFrame.findViewById(InterstitialTopPicRes.clickFrame);
        footerLayout = adFrame.findViewById(InterstitialTopPicRes.container);
        mediaContainer = adFrame.findViewById(InterstitialTopPicRes.containerFrame);
        descText = adFrame.findViewById(InterstitialTopPicRes.descText);
        titleText = adFrame.findViewById(InterstitialTopPicRes.titleText);
        targetView = adFrame.findViewById(InterstitialTopPicRes.adTargetView);
        titleView = adFrame.findViewById(InterstitialTopPicRes.actionText);
        iconView = adFrame.findViewById(InterstitialTopPicRes.imageView);
        // Makes the action text clickable; createInteractionView also returns this view.
        addClickable(titleView);
        rootLayout = adFrame.findViewById(InterstitialTopPicRes.adInteractLayout);
    }
}
