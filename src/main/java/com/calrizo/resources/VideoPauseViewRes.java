/*
 * Holds the video pause view layout and its start-play view id, which has the same value as in the
 * prepare view.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface VideoPauseViewRes {

    int pauseViewLayout = R.layout.calrizo_video_layout_pause_view;

    int startPlayView = R.id.calrizo_video_start_play;

}
