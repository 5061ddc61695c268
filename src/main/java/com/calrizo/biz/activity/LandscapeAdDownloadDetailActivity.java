package com.calrizo.biz.activity;

/**
 * The download landing page opened from a landscape screen; the manifest keeps it in landscape.
 */
public class LandscapeAdDownloadDetailActivity extends AdDownloadDetailActivity {
}
