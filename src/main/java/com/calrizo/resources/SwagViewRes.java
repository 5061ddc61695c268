/*
 * Holds two swag widget layouts, plain and second-jump, which share the phone image and progress
 * bar ids below.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SwagViewRes {

    int swagViewLayout = R.layout.calrizo_widget_swag_view;
    int swagViewSecondJumpLayout = R.layout.calrizo_widget_swag_view_second_jump;

    int phoneImageView = R.id.calrizo_widget_iv_phone;
    int progressBar = R.id.calrizo_sway_progressbar;
    int progressBarRoot = R.id.calrizo_sway_progressbar_root;

}
