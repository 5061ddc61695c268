/*
 * Lists the vertical text suspend layout; it uses the same container, content, ad target and close
 * ids as the text layout but has no logo frame.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface SuspendTextVerticalRes {

    int textVerticalLayout = R.layout.calrizo_suspend_template_style_text_vertical;

    int containerLayout = R.id.calrizo_suspend_ll_container;
    int contentText = R.id.calrizo_suspend_tv_content;
    int adTargetView = R.id.calrizo_atv_ad_target;
    int closeImageView = R.id.calrizo_suspend_iv_close;

}
