/*
 * Lists the plain-picture interstitial layout and its view ids; the container, click and
 * interaction ids have the same values as in the other interstitial holders.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface InterstitialPicRes {

    int picLayout = R.layout.calrizo_interstitial_template_style_pic;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickFrame = R.id.calrizo_interstitial_fl_click;
    int interstitialContainer = R.id.calrizo_interstitial_container;
    int containerFrame = R.id.calrizo_interstitial_fl_container;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int adInteractLayout = R.id.calrizo_rl_ad_interact;

}
