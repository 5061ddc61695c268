/*
 * Lists the reward detention dialog layout and its view ids: app icon, texts, a countdown, two
 * close images, and continue and exit actions.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface RewardDetentionDialogRes {

    int detentionDialogLayout = R.layout.calrizo_layout_reward_detention_dialog;

    int appIconImage = R.id.calrizo_library_iv_app_icon;
    int titleText = R.id.calrizo_library_tv_title;
    int descText = R.id.calrizo_library_tv_desc;
    int functionText = R.id.calrizo_library_tv_function;
    int countDownText = R.id.calrizo_library_tv_count_down;
    /**
     * closeImage and closeInsideImage are separate ids, so a click handler set on one does not
     * cover the other.
     */
    int closeImage = R.id.calrizo_library_iv_close;
    int closeInsideImage = R.id.calrizo_library_iv_close_inside;
    int continueWatchText = R.id.calrizo_library_tv_continue_watch;
    int exitText = R.id.calrizo_library_tv_exit;
    int adContentLayout = R.id.calrizo_library_ll_ad_content;

}
