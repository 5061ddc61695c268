/*
 * Holds the slide widget layout and the ids of its finger image and the two transparent slide
 * views.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SlideViewRes {

    int slideViewLayout = R.layout.calrizo_widget_slide_view;

    int fingerImageView = R.id.calrizo_iv_finger;
    int slideTransparentFrame = R.id.calrizo_tsfl_slide;
    int slideTransparencyView = R.id.calrizo_tsfl_transparency_view;

}
