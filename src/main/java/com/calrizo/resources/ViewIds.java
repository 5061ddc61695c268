package com.calrizo.resources;

import com.calrizo.R;

/**
 * The title and description that every interaction view layout carries.
 */
public interface ViewIds {

    /**
     * A layout without these ids has no title or description to find.
     */
    int titleText = R.id.calrizo_widget_tv_interaction_tips;
    int descriptionText = R.id.calrizo_widget_tv_jump_tips;

}
