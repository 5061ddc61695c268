/*
 * Resource ids for the countdown panel's layout and the views inside it, kept as interface
 * constants so the code that inflates and looks them up shares one set.
 */
package com.calrizo.resources;

import com.calrizo.R;

/**
 * The reward countdown panel of CountdownView.
 */
public interface CountdownLayoutIds {

    int layout = R.layout.calrizo_widget_countdown_view;
    int panel = R.id.calrizo_widget_countdown_view_rl_container;
    int countdownText = R.id.calrizo_widget_countdown_view_tv_num;
    int claimButton = R.id.calrizo_widget_countdown_view_tv_click;
    int bonusText = R.id.calrizo_widget_countdown_view_tv_left;
    /**
     * The same id as the ad mark in other layouts; ids need only be unique within one inflated
     * layout.
     */
    int targetView = R.id.calrizo_atv_ad_target;
    int hintText = R.id.calrizo_widget_countdown_view_tv_click_tip;

}
