package com.calrizo.resources;

import com.calrizo.R;

/**
 * The picture-only banner template (type 4): the picture fills the banner, with the ad mark, the
 * source and a close icon over it.
 */
public interface CompactLayoutIds {

    int layoutId = R.layout.calrizo_banner_template_style_pic;
    int imageViewId = R.id.calrizo_iv_image;
    int targetViewId = R.id.calrizo_atv_ad_target;
    /**
     * In this template the description slot shows the ad source.
     */
    int descViewId = R.id.calrizo_tv_ad_source;
    /**
     * The icon is the close icon, not an app icon.
     */
    int iconViewId = R.id.calrizo_iv_close;

}
