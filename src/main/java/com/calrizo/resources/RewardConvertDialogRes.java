/*
 * Holds the reward click-convert dialog layout and the ids of its container, its button text and
 * the tip text shown with the button.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface RewardConvertDialogRes {

    int convertDialogLayout = R.layout.calrizo_layout_reward_click_convert_dialog;

    int containerFrame = R.id.calrizo_reward_click_convert_dialog_fl_container;
    int btnText = R.id.calrizo_reward_click_convert_dialog_tv_btn;
    int btnTipsText = R.id.calrizo_reward_click_convert_dialog_tv_btn_tips;

}
