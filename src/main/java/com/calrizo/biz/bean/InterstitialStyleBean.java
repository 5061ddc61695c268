package com.calrizo.biz.bean;

/**
 * Styles of an interstitial's interaction view.
 */
public class InterstitialStyleBean {
    /** The interaction view of the second-jump template, with its own layout. */
    public static final int INTERACTION_VIEW_STYLE_SECOND_JUMP = 1;
}
