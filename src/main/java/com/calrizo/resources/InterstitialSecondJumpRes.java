/*
 * Lists the second-jump interstitial layout and its view ids, which add a logo, name, ad source
 * and action bar to the shared interstitial containers.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface InterstitialSecondJumpRes {

    int secondJumpLayout = R.layout.calrizo_interstitial_template_style_second_jump;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int interstitialContainer = R.id.calrizo_interstitial_container;
    int clickFrame = R.id.calrizo_interstitial_fl_click;
    int containerFrame = R.id.calrizo_interstitial_fl_container;
    int logoImage = R.id.calrizo_interstitial_iv_logo;
    /**
     * This is the interstitial ad-source id, a different value from the banner ad-source id that
     * the native holders use.
     */
    int adSourceText = R.id.calrizo_interstitial_tv_ad_source;
    int nameText = R.id.calrizo_interstitial_tv_name;
    int adInteractLayout = R.id.calrizo_rl_ad_interact;
    int actionBarLayout = R.id.calrizo_ll_actionbar;
    int actionText = R.id.calrizo_interstitial_tv_action;
    int adTargetView = R.id.calrizo_atv_ad_target;

}
