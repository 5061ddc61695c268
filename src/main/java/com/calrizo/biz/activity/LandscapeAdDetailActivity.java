package com.calrizo.biz.activity;

/**
 * The landing page opened from a landscape screen; the manifest keeps it in landscape.
 */
public class LandscapeAdDetailActivity extends AdDetailActivity {
}
