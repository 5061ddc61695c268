/*
 * Collects the left-picture banner layout and the view ids found in it as implicitly static final
 * int constants.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface BannerLeftPicRes {

    int leftPicLayout = R.layout.calrizo_banner_template_style_left_pic;

    int picImageView = R.id.calrizo_banner_iv_pic;
    int descText = R.id.calrizo_banner_tv_desc;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int adSourceText = R.id.calrizo_banner_tv_ad_source;
    int closeImageView = R.id.calrizo_banner_iv_close;

}
