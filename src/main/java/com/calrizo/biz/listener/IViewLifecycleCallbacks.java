/*
 * Callbacks a view receives when its visibility changes (passed as an int) or when it is
 * refreshed.
 */
package com.calrizo.biz.listener;

public interface IViewLifecycleCallbacks {

    void onViewVisibilityChanged(int visibility);

    void onViewRefreshed();
}
