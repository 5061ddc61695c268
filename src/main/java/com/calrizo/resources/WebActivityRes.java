/*
 * Holds the web activity layout and its view ids; backLayout has the same id value as in the
 * feedback activity.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface WebActivityRes {

    int normalWebLayout = R.layout.calrizo_activity_normal_web;

    int webView = R.id.calrizo_webView;
    int progressBar = R.id.calrizo_library_pb_progress;
    int titleText = R.id.calrizo_library_title;
    int backLayout = R.id.calrizo_library_backlayout;

}
