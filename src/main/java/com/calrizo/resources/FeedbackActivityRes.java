/*
 * Holds the feedback activity layout and the ids of its back layout and feedback text view.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface FeedbackActivityRes {

    int feedbackLayout = R.layout.calrizo_activity_target_view_feedback;

    int backLayout = R.id.calrizo_library_backlayout;
    int feedbackText = R.id.calrizo_library_tv_feedback;

}
