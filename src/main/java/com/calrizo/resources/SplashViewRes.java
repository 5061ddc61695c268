/*
 * Holds the splash view layout and the id of its single image view.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SplashViewRes {

    int splashViewLayout = R.layout.calrizo_splash_view;

    int splashImageView = R.id.calrizo_splash_iv_image;

}
