/*
 * Lists the video prepare view layout and its view ids: thumbnail, center controls, start and
 * loading indicators, a network warning block, and a status message with its button.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface VideoPrepareViewRes {

    int prepareViewLayout = R.layout.calrizo_video_layout_prepare_view;

    int thumbView = R.id.calrizo_video_thumb;
    int centerControlsView = R.id.calrizo_video_center_controls;
    int startPlayView = R.id.calrizo_video_start_play;
    int loadingView = R.id.calrizo_video_loading;
    int netWarningLayout = R.id.calrizo_video_net_warning_layout;
    int netWarningContentView = R.id.calrizo_video_net_warning_content;
    int messageView = R.id.calrizo_video_message;
    int statusButton = R.id.calrizo_video_status_btn;

}
