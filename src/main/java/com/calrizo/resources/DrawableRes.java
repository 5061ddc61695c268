/*
 * Gathers drawable resource ids used across the ad templates as constants, so callers pass these
 * names to setImageResource or setBackgroundResource instead of referring to R directly.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface DrawableRes {

    /**
     * The arrow drawables come as left and right pairs, each with a background and a fill variant.
     */
    int swayLeftArrowBg = R.drawable.calrizo_sway_left_arrow_bg;
    int swayRightArrowBg = R.drawable.calrizo_sway_right_arrow_bg;
    int swayLeftArrowFill = R.drawable.calrizo_sway_left_arrow_fill;
    int swayRightArrowFill = R.drawable.calrizo_sway_right_arrow_fill;
    int rewardMute = R.drawable.calrizo_reward_mute;
    int rewardVoice = R.drawable.calrizo_reward_voice;
    /**
     * Start and pause icons each have a transparent variant; pick the matching pair so a toggle
     * keeps one look.
     */
    int noticeStartIcon = R.drawable.calrizo_icon_notice_start;
    int noticeStartTransparentIcon = R.drawable.calrizo_icon_notice_start_transparent;
    int noticePauseIcon = R.drawable.calrizo_icon_notice_pause;
    int noticePauseTransparentIcon = R.drawable.calrizo_icon_notice_pause_transparent;
    int splashGradient1 = R.drawable.calrizo_bg_splash_gradient1;
    int splashGradient2 = R.drawable.calrizo_bg_splash_gradient2;
    int splashGradient3 = R.drawable.calrizo_bg_splash_gradient3;
    int shapeRadius2Background = R.drawable.calrizo_shape_75000000_radius2;
    int adInstallIcon = R.drawable.calrizo_icon_ad_install;
    int splashArcSlideIcon = R.drawable.calrizo_splash_bottom_arc_slide_icon;
    int slidingFingerAnimal = R.drawable.calrizo_sliding_animal_figer;
    int swayPhoneIcon = R.drawable.calrizo_sway_icon_phone;
    /**
     * The sway phone icon and the shake phone icon are separate drawables, not one shared id.
     */
    int shakePhoneIcon = R.drawable.calrizo_shake_phone;
    int rightArrowIcon = R.drawable.calrizo_icon_right_arrow;
    int backgroundRadius15 = R.drawable.calrizo_bg_background_fe4a73_radius15;
    int avatarDefaultIcon = R.drawable.calrizo_icon_avatar_default;
    int platformIcon = R.drawable.calrizo_icon_platform_icon;
    int shapeRadius24Background = R.drawable.calrizo_shape_e02020_radius24;

}
