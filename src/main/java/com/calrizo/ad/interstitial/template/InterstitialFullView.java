/*
 * Lays out a 9:16 image interstitial as tall as the screen minus 52dp, on a black background,
 * using the views held by ImageTemplate. layoutContent gives parentView and footerLayout the same
 * rectangle. It then adds the target view, close button, tip view and banner inside that
 * rectangle.
 */
package com.calrizo.ad.interstitial.template;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.core.ad.view.interstitial.InterstitialAdContainer;

public class InterstitialFullView extends ImageTemplate {
    public InterstitialFullView(InterstitialAdContainer container, InterstitialRender adInfo2) {
        super(container, adInfo2);
    }

    @Override
    public void layoutContent() {
        // 高度为屏幕高度减去52dp，宽高比9:16
        offsetY = DensityUtils.screenHeight() - DensityUtils.dp(52);
        // On a 2340px screen at 3x density, the height is 2340 - 156 = 2184px and the width is
        // 2184 * 9 / 16 = 1228px.
        offsetX = offsetY * 9 / 16;
        ViewGroup.LayoutParams lp = parentView.getLayoutParams();
        lp.width = offsetX;
        lp.height = offsetY;
        parentView.setLayoutParams(lp);
        // 处理内部大小
        ViewGroup.LayoutParams params = footerLayout.getLayoutParams();
        params.width = offsetX;
        params.height = offsetY;
        // footerLayout is made visible here, before its size is applied.
        footerLayout.setVisibility(View.VISIBLE);

        footerLayout.setLayoutParams(params);
        // 黑色背景
        if (adContainer != null && !isTypeOne()) {
            // The black fill applies only when isTypeOne is false.
            adContainer.setBackgroundColor(0xff000000);
        }
        initTargetView();
        // close
        addCloseButton(footerLayout, footerLayout, 10, 10, getDisplayMode());
        // 广告标识
        addTipView(footerLayout, 40, 30);
        updateMargin(40, 30);
        showBanner(DensityUtils.dp(160));
        setPosition(DensityUtils.dp(10), DensityUtils.dp(20), DensityUtils.dp(326));
    }


    @Override
    public void initTargetView() {
        InterstitialStyleBean cs = new InterstitialStyleBean();
        // Takes 60% of the width, truncated by the int cast, so 1228px becomes 736.
        showInterstitial((int) (offsetX * 0.6), "", cs, 80, false, false);
    }

    @Override
    public View getCoverView() {
        // The hint container is the cover view for this template.
        return hintContainer;
    }

    @Override
    public View createInteractionView() {
        return adMarkText;
    }
}
