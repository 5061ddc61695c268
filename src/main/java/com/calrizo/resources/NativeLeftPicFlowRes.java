/*
 * Lists the left-picture native feed layout and its view ids, with an outer and an inner ad
 * container.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface NativeLeftPicFlowRes {

    int leftPicFlowLayout = R.layout.calrizo_native_template_style_left_pic_flow;

    int adTargetView = R.id.calrizo_atv_ad_target;
    /**
     * The ad-source id is the banner one, so the same view id value is reused in this native
     * layout.
     */
    int adSourceText = R.id.calrizo_banner_tv_ad_source;
    int adContainerLayout = R.id.calrizo_rl_ad_container;
    int innerAdContainerLayout = R.id.calrizo_rl_inner_ad_container;
    int containerFrame = R.id.calrizo_fl_container;
    int imageView = R.id.calrizo_iv_image;
    int titleText = R.id.calrizo_tv_title;
    int descText = R.id.calrizo_tv_desc;
    int closeImageView = R.id.calrizo_iv_close;

}
