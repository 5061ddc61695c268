/*
 * Exposes string resource ids for interaction prompts, reward and detention dialogs, a notice
 * dialog, page errors, notifications and reward congratulations, grouped by blank lines; callers
 * resolve them with Context.getString.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface StringRes {

    /**
     * Gesture prompt ids; a new prompt needs both a string resource and a constant here, since
     * these values come only from R.
     */
    int shakeThePhoneText = R.string.calrizo_interaction_shake_the_phone;
    int slideUpText = R.string.calrizo_interaction_slide_up;
    int turnThePhoneText = R.string.calrizo_interaction_turn_the_phone;

    int rewardAchieveText = R.string.calrizo_reward_achieve;
    int rewardAchieveCountDownText = R.string.calrizo_reward_achieve_count_down;
    int quitBrowseActionText = R.string.calrizo_reward_quit_browse_action;
    int quitBrowseTitleText = R.string.calrizo_reward_quit_browse_title;
    /**
     * The quit-browse description comes in two parts, desc1 and desc2, held as separate ids.
     */
    int quitBrowseDesc1Text = R.string.calrizo_reward_quit_browse_desc1;
    int quitBrowseDesc2Text = R.string.calrizo_reward_quit_browse_desc2;
    int quitBrowseExitText = R.string.calrizo_reward_quit_browse_exit;
    int customAdVideoContinueExitText = R.string.calrizo_custom_ad_video_continue_exit;
    int customAdDownloadStartText = R.string.calrizo_custom_ad_download_status_start;
    int customAdDownloadPauseText = R.string.calrizo_custom_ad_download_status_pause;
    int slideToRightCheckText = R.string.calrizo_slide_to_right_check;
    int slideToRightCheck3Text = R.string.calrizo_slide_to_right_check3;
    int customAdPlatformTargetText = R.string.calrizo_custom_ad_platform_target;
    int customAdAdTargetText = R.string.calrizo_custom_ad_ad_target;
    int wipeToSeeDetailsText = R.string.calrizo_wipe_to_see_details;

    /**
     * Title, message, confirm and cancel ids for a notice dialog, plus an app detail label.
     */
    int dialogNoticeApplyTitleText = R.string.calrizo_dialog_notice_apply_title;
    int dialogNoticeApplyMessageText = R.string.calrizo_dialog_notice_apply_message;
    int confirmText = R.string.calrizo_confirm;
    int cancelText = R.string.calrizo_cancel;
    int appDetailText = R.string.calrizo_app_detail;

    /**
     * The page exception text and its please-close variant are two separate ids.
     */
    int pageExceptionText = R.string.calrizo_page_exception;
    int pageExceptionPleaseCloseText = R.string.calrizo_page_exception_please_close;

    int notifyDefaultTitleText = R.string.calrizo_string_notify_default_title;
    int notifyDefaultDescriptionText = R.string.calrizo_string_notify_default_description;
    int congratulationsBrowseReceiveRewardText = R.string.calrizo_reward_congratulations_browse_receive_reward;
    int congratulationsBrowseReceiveRewardTipsText = R.string.calrizo_reward_congratulations_browse_receive_reward_tips;

    /**
     * Each congratulations message has a matching tips id; browse, download and jump each keep
     * their own pair.
     */
    int congratulationsDownloadReceiveRewardText = R.string.calrizo_reward_congratulations_download_receive_reward;
    int congratulationsDownloadReceiveRewardTipsText = R.string.calrizo_reward_congratulations_download_receive_reward_tips;
    int congratulationsJumpReceiveRewardText = R.string.calrizo_reward_congratulations_jump_receive_reward;
    int congratulationsJumpReceiveRewardTipsText = R.string.calrizo_reward_congratulations_jump_receive_reward_tips;

}
