/*
 * Exposes two color resource ids as interface constants that callers resolve through a Context.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface ColorRes {

    int splashDownloadInfoColor = R.color.calrizo_splash_download_info_color;
    int countdownRewardViewColor = R.color.calrizo_countdownreward_view_000000;

}
