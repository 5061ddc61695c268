/*
 * Lists the picture native feed layout and its view ids, including an interaction frame and a mute
 * toggle image for video.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface NativePicFlowRes {

    int picFlowLayout = R.layout.calrizo_native_template_style_pic_flow;

    int adContainerLayout = R.id.calrizo_rl_ad_container;
    int containerFrame = R.id.calrizo_fl_container;
    int interactionFrame = R.id.calrizo_fl_interaction;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int adSourceText = R.id.calrizo_banner_tv_ad_source;
    int closeImageView = R.id.calrizo_iv_close;
    int videoMuteImageView = R.id.calrizo_iv_video_mute;

}
