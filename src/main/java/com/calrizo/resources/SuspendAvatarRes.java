/*
 * Lists the avatar-style suspend layout and its view ids; its container and content ids have the
 * same values as in the text-style suspend holders.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SuspendAvatarRes {

    int avatarLayout = R.layout.calrizo_suspend_template_style_avatar;

    int containerLayout = R.id.calrizo_suspend_ll_container;
    int picImageView = R.id.calrizo_suspend_riv_pic;
    int contentText = R.id.calrizo_suspend_tv_content;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int closeImageView = R.id.calrizo_suspend_iv_close;

}
