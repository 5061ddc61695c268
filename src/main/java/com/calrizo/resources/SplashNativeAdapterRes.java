/*
 * Lists the native splash adapter layout and the ids of its content, image, description, video and
 * container views.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SplashNativeAdapterRes {

    int nativeSplashLayout = R.layout.calrizo_view_native_adapter_splash;

    int splashAdContentLayout = R.id.calrizo_ll_splash_ad_content;
    int splashImageView = R.id.calrizo_iv_splash_image;
    int splashDescText = R.id.calrizo_tv_splash_desc;
    int splashVideoView = R.id.calrizo_splash_video_view;
    int splashContainerLayout = R.id.calrizo_rl_splash_container;

}
