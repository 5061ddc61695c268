package com.calrizo.resources;

import com.calrizo.R;

/**
 * The "shake the phone" interaction view, in its plain and its second-jump style.
 */
public interface RotateLayoutIds {

    int rotateLayout = R.layout.calrizo_widget_shake_view;
    int rotateSecondJumpLayout = R.layout.calrizo_widget_shake_view_second_jump;
    /**
     * One id serves both layouts, so each must contain this icon.
     */
    int iconView = R.id.calrizo_widget_iv_shake;

}
