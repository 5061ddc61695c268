/*
 * Holds only the layout id of the standard video controller.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface VideoControllerRes {

    int standardControllerLayout = R.layout.calrizo_video_layout_standard_controller;

}
