/*
 * Holds the more-pop detail layout and the id of its web browser view.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface MorePopActivityRes {

    int morePopDetailLayout = R.layout.calrizo_more_pop_activity_detail;

    int webBrowserView = R.id.calrizo_more_pop_web_browser;

}
