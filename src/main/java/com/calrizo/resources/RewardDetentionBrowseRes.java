/*
 * Lists the browse variant of the reward detention dialog layout; every view id carries a _browse
 * suffix, so none of them clash with the ids in the plain detention dialog.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface RewardDetentionBrowseRes {

    int detentionBrowseLayout = R.layout.calrizo_layout_reward_detention_dialog_browse;

    int clickBrowseFrame = R.id.calrizo_library_fl_click_browse;
    int adContentBrowseLayout = R.id.calrizo_library_ll_ad_content_browse;
    int titleBrowseText = R.id.calrizo_library_tv_title_browse;
    int descBrowseText = R.id.calrizo_library_tv_desc_browse;
    int functionBrowseText = R.id.calrizo_library_tv_function_browse;
    int exitBrowseText = R.id.calrizo_library_tv_exit_browse;

}
