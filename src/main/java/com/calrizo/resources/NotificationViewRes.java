package com.calrizo.resources;

import com.calrizo.R;

public interface NotificationViewRes {

    int notificationLayout = R.layout.calrizo_widget_notification_view;

    /**
     * This resource name starts with rl_ rather than calrizo_. Reference it exactly as written.
     */
    int rootLayout = R.id.rl_calrizo_widget_notification_root;
    int iconView = R.id.calrizo_widget_notification_icon;
    int titleText = R.id.calrizo_widget_notification_title;
    int descText = R.id.calrizo_widget_notification_desc;

}
