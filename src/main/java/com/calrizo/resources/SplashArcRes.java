/*
 * Holds the splash arc widget layout and the id of its slide image.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SplashArcRes {

    int splashArcViewLayout = R.layout.calrizo_widget_splash_arc_view;
    int splashArcSlideImage = R.id.calrizo_splash_arc_slide_image;

}
