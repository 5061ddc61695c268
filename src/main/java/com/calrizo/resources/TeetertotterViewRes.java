/*
 * Holds portrait and landscape teetertotter layouts; both are read through the same progress
 * container and default circle ids.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface TeetertotterViewRes {

    int teetertotterViewLayout = R.layout.calrizo_widget_teetertotter_view;
    int teetertotterViewLandscapeLayout = R.layout.calrizo_widget_teetertotter_view_landscape;

    int progressContainer = R.id.calrizo_progressbar_container;
    int defaultCircleImage = R.id.calrizo_iv_def_circle;

}
