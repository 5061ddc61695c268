/*
 * Lists two top-picture interstitial layouts, landscape and portrait, and one set of view ids used
 * for both.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface InterstitialTopPicRes {

    /**
     * Both layouts are read through the same id constants, so each layout must define every id a
     * caller looks up, or findViewById returns null.
     */
    int topPicLandscapeLayout = R.layout.calrizo_interstitial_template_style_top_pic_landscape;
    int topPicLayout = R.layout.calrizo_interstitial_template_style_top_pic;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickFrame = R.id.calrizo_interstitial_fl_click;
    int interstitialContainer = R.id.calrizo_interstitial_container;
    int containerFrame = R.id.calrizo_interstitial_fl_container;
    int descText = R.id.calrizo_interstitial_tv_desc;
    int titleText = R.id.calrizo_interstitial_tv_title;
    int imageView = R.id.calrizo_interstitial_iv_image;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int actionText = R.id.calrizo_interstitial_tv_action;
    int adInteractLayout = R.id.calrizo_rl_ad_interact;

}
