/*
 * Lists the picture-style suspend layout and its view ids; its container id,
 * calrizo_suspend_rl_container, differs from the one the other suspend holders use.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SuspendPicRes {

    int picLayout = R.layout.calrizo_suspend_template_style_pic;

    int containerLayout = R.id.calrizo_suspend_rl_container;
    int picImageView = R.id.calrizo_suspend_iv_pic;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int closeImageView = R.id.calrizo_suspend_iv_close;


}
