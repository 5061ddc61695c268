/*
 * Lists the top-picture native feed layout and its view ids; beyond the picture-flow set it adds
 * title, description and action text.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface NativeTopPicFlowRes {

    int topPicFlowLayout = R.layout.calrizo_native_template_style_top_pic_flow;

    int adContainerLayout = R.id.calrizo_rl_ad_container;
    int containerFrame = R.id.calrizo_fl_container;
    int interactionFrame = R.id.calrizo_fl_interaction;
    int adTargetView = R.id.calrizo_atv_ad_target;
    /**
     * Borrowed from the banner id set, as in the other native holders.
     */
    int adSourceText = R.id.calrizo_banner_tv_ad_source;
    int descText = R.id.calrizo_tv_desc;
    int actionText = R.id.calrizo_tv_action;
    int titleText = R.id.calrizo_tv_title;
    int closeImageView = R.id.calrizo_iv_close;
    int videoMuteImageView = R.id.calrizo_iv_video_mute;

}
