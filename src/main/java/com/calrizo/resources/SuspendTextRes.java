/*
 * Lists the text-style suspend layout and its view ids, which add a logo frame to the container,
 * content, ad target and close ids shared with the other suspend holders.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SuspendTextRes {

    int textLayout = R.layout.calrizo_suspend_template_style_text;

    int containerLayout = R.id.calrizo_suspend_ll_container;
    int contentText = R.id.calrizo_suspend_tv_content;
    int logoFrame = R.id.calrizo_suspend_fl_logo;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int closeImageView = R.id.calrizo_suspend_iv_close;

}
